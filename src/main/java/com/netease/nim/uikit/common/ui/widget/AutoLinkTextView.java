/*
 * A text view that records the touch-down time and swallows the matching up event when the press
 * lasted longer than 500 ms, so a long press does not also count as a click.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
   长按后抬起时拦截事件，不再触发点击
 */

public class AutoLinkTextView extends AppCompatTextView {

    private long time;//按下时间，用于计算时间间隔为长按


    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            time = System.currentTimeMillis();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // For example, a down at 1000 ms and an up at 1600 ms give 600 > 500, so the event is
            // consumed without reaching super; an up at 1400 ms is handled normally.
            if (System.currentTimeMillis() - time > 500) {//长按时间界限设定大于
               return true;
            }
        }
        return super.onTouchEvent(ev);
    }

}
