/*
 * TwinklingRefreshLayout subclass whose constructors all chain to the three-argument one. That
 * constructor creates a LoadMoreFooter and installs it as the bottom view. getLoadMoreFooter
 * returns that same instance, so callers can drive the footer's state.
 */
package com.lv.lvxun.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 下拉刷新、上拉加载布局，底部使用加载更多视图LoadMoreFooter
 */
public class MyRefreshLayout extends TwinklingRefreshLayout {

    private LoadMoreFooter mLoadMoreFooter;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLoadMoreFooter = new LoadMoreFooter(context);
        // The footer is created once per layout and is the only bottom view this class sets.
        setBottomView(mLoadMoreFooter);
    }

    public LoadMoreFooter getLoadMoreFooter() {
        return mLoadMoreFooter;
    }
}
