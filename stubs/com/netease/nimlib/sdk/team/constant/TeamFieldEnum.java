// Stand-in for the IM SDK: the team fields createTeam and updateTeam set.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name
}
