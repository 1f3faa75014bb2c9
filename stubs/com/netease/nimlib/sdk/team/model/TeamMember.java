// Stand-in for the IM SDK: a member of a team.
package com.netease.nimlib.sdk.team.model;

public class TeamMember {
    private String account;

    public String getAccount() {
        return account;
    }
}
