// Stand-in for the IM SDK: the answer of TeamService.createTeam.
package com.netease.nimlib.sdk.team.model;

public class CreateTeamResult {
    private Team team;

    public Team getTeam() {
        return team;
    }
}
