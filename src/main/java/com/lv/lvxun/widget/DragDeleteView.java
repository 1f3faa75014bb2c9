/*
 * A FrameLayout that lets its first child slide left to reveal its second child, a delete area,
 * using ViewDragHelper. onAttachedToWindow takes the children, onMeasure reads their sizes, and
 * onLayout places the delete view just right of the content. The drag callback keeps the two views
 * side by side, limits movement to the delete view's width, and turns positions into OPEN, CLOSE
 * or SWIPING with listener callbacks. Releasing snaps the content open or closed, computeScroll
 * drives that animation, and dragging stays off until setCanDrag(true).
 */
package com.lv.lvxun.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DragDeleteView extends FrameLayout {
    // 拖拽辅助类
    private ViewDragHelper dragHelper;

    // 删除控件的宽度
    private int deleteWidth;

    // 侧滑控件的宽度
    private int contentWidth;

    // 总控件的高度
    private int viewHeight;

    // 侧滑控件
    private View contentView;

    // 删除控件
    private View deleteView;

    // 记录上一次触碰的点的x的坐标
    private int preX = 0;

    // 记录上一次触碰的点的y的坐标
    private int preY = 0;

    /**
     * OPEN means the content's left edge is at minus deleteWidth, CLOSE means it is at 0, and
     * SWIPING means anywhere strictly between.
     */
    enum Status {
        OPEN, CLOSE, SWIPING;
    }

    // View的当前状态
    private Status status = Status.CLOSE;

    private OnStatusChangeListener onStatusChangeListener;

    /** 是否可以侧滑 */
    private boolean canDrag;

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            Log.e("TAG", "tryCaptureView()");
            // canDrag defaults to false, so no child can be captured until setCanDrag(true) is
            // called.
            if (!canDrag) {
                return false;
            }
            // Either child can be grabbed. Dragging the delete view moves the content with it
            // through onViewPositionChanged.
            return child == contentView || child == deleteView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            Log.e("TAG", "getViewHorizontalDragRange()");
            return deleteWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            Log.e("TAG", "clampViewPositionHorizontal() left" + left + " dx=" + dx);
            if (child == contentView) {
                // Example with contentWidth 1080 and deleteWidth 200: the content's left edge
                // stays within -200..0 and the delete view's within 880..1080. That is the same
                // range shifted by contentWidth, so the two views stay adjacent.
                if (left < -deleteWidth) {
                    left = -deleteWidth;
                } else if (left > 0) {
                    left = 0;
                }
            } else {
                if (left < (contentWidth - deleteWidth)) {
                    left = contentWidth - deleteWidth;
                } else if (left > contentWidth) {
                    left = contentWidth;
                }
            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            Log.e("TAG", "onViewPositionChanged() left" + left + " dx=" + dx);
            if (changedView == contentView) {
                // Moves the other view by the same dx, so no gap opens between the two views.
                deleteView.layout(deleteView.getLeft() + dx, deleteView.getTop(), deleteView.getRight() + dx,
                        deleteView.getBottom());
            } else {
                contentView.layout(contentView.getLeft() + dx, contentView.getTop(), contentView.getRight() + dx,
                        contentView.getBottom());
            }
            // The status comparisons mean each callback fires once per transition, not on every
            // pixel moved.
            if (contentView.getLeft() == -deleteWidth && status != Status.OPEN) {
                status = Status.OPEN;
                if (onStatusChangeListener != null) {
                    onStatusChangeListener.onOpen(DragDeleteView.this);
                }
            } else if (contentView.getLeft() == 0 && status != Status.CLOSE) {
                status = Status.CLOSE;
                if (onStatusChangeListener != null) {
                    onStatusChangeListener.onClose(DragDeleteView.this);
                }
            } else if (contentView.getLeft() > -deleteWidth && contentView.getLeft() < 0 && status != Status.SWIPING) {
                status = Status.SWIPING;
                if (onStatusChangeListener != null) {
                    onStatusChangeListener.onSwiping(DragDeleteView.this);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Log.e("TAG", "onViewReleased()");
            // With deleteWidth 200 the threshold is -100: a release at -120 opens, while -80 or
            // exactly -100 closes. Release velocity is not used.
            if (contentView.getLeft() < -deleteWidth / 2){
                open();
            } else {
                close();
            }
        }
    };

    public DragDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, callback);
    }

    public void close() {
        // Only the content view is animated. Each settling step reaches onViewPositionChanged,
        // which moves the delete view along with it.
        dragHelper.smoothSlideViewTo(contentView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(DragDeleteView.this);
    }

    public void open() {
        dragHelper.smoothSlideViewTo(contentView, -deleteWidth, 0);
        ViewCompat.postInvalidateOnAnimation(DragDeleteView.this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Expects exactly these two children in this order, present before measure and layout run.
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = contentView.getMeasuredWidth();
        deleteWidth = deleteView.getMeasuredWidth();
        viewHeight = contentView.getMeasuredHeight();
    }

    // 在layout方法中放置删除控件的位置
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The FrameLayout pass places both children at the left edge, so the delete view is then
        // moved to just past the content's right edge.
        deleteView.layout(contentWidth, 0, contentWidth + deleteWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 计算X方向上的变化量
            int deltaX = currentX - preX;
            // 计算Y方向上的变化量
            int deltaY = currentY - preY;
            // 左右滑动多于上下滑动时由自己处理
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                // 这句保证滑动事件让自己处理，让它的parent不要处理
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // These are updated on every event, including the down, so each move's delta is measured
        // from the previous event.
        preX = currentX;
        preY = currentY;
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = dragHelper.shouldInterceptTouchEvent(event);
        Log.i("TAG", "onInterceptTouchEvent() " + result);
        return result;
    }

    public interface OnStatusChangeListener {
        /** 当View处于打开状态时进行的回调 */
        void onOpen(DragDeleteView view);

        /** 当View处于关闭状态时进行的回调 */
        void onClose(DragDeleteView view);

        /** 当View处于滑动状态时进行的回调 */
        void onSwiping(DragDeleteView view);
    }

    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    /**
     * 持续执行滑动动画，不重写就不会有滑动的动画效果
     */
    @Override
    public void computeScroll() {
        // Keeps posting animation frames while open() or close() is still settling.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }
}
