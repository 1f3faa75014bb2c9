/*
 * ViewPager that neither intercepts nor consumes touch events, so swipes never turn pages. Pages
 * change only through code, such as setCurrentItem.
 */
package com.lv.lvxun.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止手势滑动的ViewPager（只能通过代码切换页面）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches reach child views instead of being taken for paging.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the event lets it pass back to the parent.
        return false;
    }
}
