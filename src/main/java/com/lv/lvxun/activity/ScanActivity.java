/*
 * Hosts the QR scanning screen: it registers itself with the application's activity tracking and
 * switches the status bar to light text. It then places a new ScanFragment into the fl_scan
 * container, and that fragment does the scanning.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.fragment.ScanFragment;

public class ScanActivity extends BaseActivity {

    @Override
    protected int initMyView() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);

        mImmersionBar.statusBarDarkFont(false).init();

        ScanFragment scanFragment = new ScanFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment fl_scan already holds before adding this one, so the
        // container never stacks two scan fragments.
        transaction.replace(R.id.fl_scan, scanFragment);
        transaction.commit();
    }

}
