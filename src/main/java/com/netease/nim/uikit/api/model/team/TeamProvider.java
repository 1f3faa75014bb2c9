/*
 * Looks up team info by id through the SDK TeamService's queryTeamBlock, returning null for an
 * unknown team.
 */
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 群资料
 */
public class TeamProvider {

    /**
     * 群资料，未知的群为 null
     */
    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }
}
