/*
 * Chooses the first real screen from a stored boolean without showing any layout of its own.
 */
package com.lv.lvxun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lv.lvxun.utils.SPUtil;

/**
 * 启动页：第一次打开进入引导页，之后进入登录页
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isGuide = SPUtil.getSPUtils(this).getBoolean(SPUtil.IS_GUIDE, false);
        startActivity(new Intent(this, isGuide ? LoginActivity.class : GuideActivity.class));
        // Finishing removes this screen, so Back from the next one does not return here.
        finish();
    }
}
