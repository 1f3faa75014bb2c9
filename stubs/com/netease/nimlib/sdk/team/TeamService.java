// Stand-in for the IM SDK: the teams of the logged-in account, kept by the stand-in server.
package com.netease.nimlib.sdk.team;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TeamService {
    TeamService() {}

    /** The teams the logged-in account is in. */
    public InvocationFuture<List<Team>> queryTeamList() {
        return ImLink.ask("team/list", new TypeToken<List<Team>>() {}.getType());
    }

    /** The team (null if unknown), answered at once. */
    public Team queryTeamBlock(String teamId) {
        return ImLink.read("team/get", Team.class, "teamId", teamId);
    }

    /** The logged-in account is the creator; members are it and the accounts given. */
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        return ImLink.ask("team/create", CreateTeamResult.class, "name", fields.get(TeamFieldEnum.Name), "members", members);
    }

    /** The team's members, the creator first. */
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return ImLink.ask("team/members", new TypeToken<List<TeamMember>>() {}.getType(), "teamId", teamId);
    }

    /** Any member may add accounts; answers the accounts that could not be added (unknown ones). */
    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        return ImLink.ask("team/add", new TypeToken<List<String>>() {}.getType(), "teamId", teamId, "members", accounts);
    }

    /** Only the creator may change a team (else code 802). */
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        return ImLink.call("team/update", "teamId", teamId, "name", value);
    }
}
