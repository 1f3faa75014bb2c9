/*
 * Shows the page whose address arrives in the "scanResult" extra, keeps link clicks inside the
 * same WebView and puts each page's title in the title bar. The system back key steps back through
 * the page history before leaving, while the title-bar back button closes the screen at once.
 * onDestroy releases the WebView.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;

/**
 * 网页：显示 extra "scanResult" 中的地址（服务条款、隐私政策、关于旅讯以及扫到的非旅讯二维码）
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.wv_web)
    public WebView mWv_web;

    @Override
    protected int initMyView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);

        Intent intent = getIntent();
        String url = OtherUtil.checkStr(intent.getStringExtra("scanResult"));

        mWv_web.getSettings().setJavaScriptEnabled(true);
        //在当前页面打开链接
        mWv_web.setWebViewClient(new WebViewClient());
        //标题栏显示网页标题
        mWv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                initTitleBarName(OtherUtil.checkStr(title));
            }
        });
        // Loading comes after the settings and both clients are set, so the first page already
        // uses them.
        mWv_web.loadUrl(url);
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        switch (view.getId()) {
            // Unlike onBackPressed, this finishes without stepping back through page history.
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * 网页能后退时先后退
     */
    @Override
    public void onBackPressed() {
        if (mWv_web.canGoBack()) {
            mWv_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the field being cleared by the binding's unbind.
        if (mWv_web != null) {
            mWv_web.destroy();
        }
        super.onDestroy();
    }
}
