/*
 * Draws a vertical strip of index entries and reports which entry a finger is over. setIndexArr
 * supplies the entries and forces a re-measure. onMeasure splits the height evenly into one cell
 * per entry and derives the normal and enlarged text sizes from the cell height. onDraw paints
 * each entry centred in its cell and highlights the touched one. onTouchEvent maps the touch y to
 * a cell, stores it in touchIndex for onDraw, and notifies the listener.
 */
package com.lv.lvxun.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lv.lvxun.R;

import java.util.ArrayList;
import java.util.List;

public class QuickIndexBar extends View {

    private Context mContext;
    private Paint paint;

    // 字母索引
    private List<String> indexArr = new ArrayList<>();
    // 宽度
    private int cellW;
    // 高度
    private float cellH;
    // 原始字体大小
    private int wordSize;
    // 触摸字体大小
    private int wordTouchSize;
    // 触摸 字母 索引
    private int touchIndex = -1;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        paint = new Paint();
        paint.setAntiAlias(true);
        // This size and colour are only initial values, because onDraw sets both again for every
        // entry.
        paint.setTextSize(16);
        paint.setColor(mContext.getResources().getColor(R.color.gray_67));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        cellW = width;
        // For example, a height of 520 with 26 entries gives cellH 20, wordSize 10 and
        // wordTouchSize 25.
        cellH = (float) height / (float) indexArr.size();
        wordSize = (int) (cellH - 10);
        wordTouchSize = (int) (cellH + 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (int i = 0; i < indexArr.size(); i++) {
            paint.setColor(mContext.getResources().getColor(i == touchIndex ? R.color.green : R.color.gray_67));
            paint.setTextSize(i == touchIndex ? wordTouchSize : wordSize);
            Rect bounds = new Rect();
            // Only the first character is measured, so the centring assumes single-character
            // entries.
            paint.getTextBounds(indexArr.get(i), 0, 1, bounds);
            int wordW = bounds.width();
            int wordH = bounds.height();
            // This uses integer division: with cellW 41 and a glyph 10 wide, x is 20 - 5 = 15.
            float startX = cellW / 2 - wordW / 2;
            // The baseline goes at the row centre plus half the glyph height so the glyph sits
            // vertically centred. For row 2 with cellH 20 and a glyph 10 high, y is 40 + 10 + 5 =
            // 55.
            float startY = i * cellH + cellH / 2 + wordH / 2;
            canvas.drawText(indexArr.get(i), startX, startY, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int y = (int) event.getY();
        int indexChange;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The row index comes from the touch y and is clamped into 0..size-1. The listener
                // fires only when the raw index changes and there are entries.
                indexChange = (int) (y / cellH);
                if (indexChange != touchIndex && !indexArr.isEmpty()) {
                    touchIndex = indexChange;
                    if (touchIndex >= indexArr.size()) {
                        touchIndex = indexArr.size() - 1;
                    }
                    if (touchIndex <= 0) {
                        touchIndex = 0;
                    }
                    invalidate();

                    if (onTouchIndexChangeListener != null) {
                        // The listener gets the clamped entry. A touch at y 600 with 26 rows of 20
                        // gives raw index 30, which reports the last entry.
                        onTouchIndexChangeListener.onChage(indexArr.get(touchIndex));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A touchIndex of -1 matches no row, so the next draw shows no highlight.
                touchIndex = -1;
                invalidate();
                break;
        }

        // Every event is consumed, so this view keeps receiving MOVE and UP after DOWN.
        return true;
    }


    public void setOnTouchIndexChangeListener(OnTouchIndexChangeListener onTouchIndexChangeListener) {
        this.onTouchIndexChangeListener = onTouchIndexChangeListener;
    }

    /**
     * This is optional, and touches still highlight entries when no listener is set.
     */
    private OnTouchIndexChangeListener onTouchIndexChangeListener;

    public void setIndexArr(List<String> indexArr) {
        // Cell sizes depend on the entry count, so the view is measured again.
        this.indexArr = indexArr;
        requestLayout();
        invalidate();
    }

    public interface OnTouchIndexChangeListener {
        /**
         * Receives the entry string of the row now under the finger.
         */
        void onChage(String nowIndex);
    }
}
