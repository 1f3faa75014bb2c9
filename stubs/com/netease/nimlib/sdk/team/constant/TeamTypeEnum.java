// Stand-in for the IM SDK: the kind of team createTeam makes.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal
}
