/*
 * Shared constants: an image base URL, a merchant-name length limit, negative marker codes for
 * chat and pinning actions, and an exit code.
 */
package com.netease.nim.uikit.common.util;

public class Constant {

    public final static  String mBasePicUrl = "http://image.pictures.example/";  //图片访问地址
    public static final int mCompanyNameMaxLength = 10;//商户名称 最大长度
    public static final int mStartChat = -1000;  //发起聊天
    public static final int mTeamSticky = -999;//固定置顶标记
    public static final int mCanaelTeamSticky = -998;//取消置顶
    public static final int mExitLvXun = 58;//退出应用

}
