/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout): a container around one scrolling
 * child. Pulling down while the child is at its top calls onRefresh; pulling up at its bottom, or a
 * RecyclerView child reaching its end when scrolled or flung, calls onLoadMore, showing the bottom view
 * meanwhile. finishRefreshing()/finishLoadmore() end them.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private RefreshListenerAdapter mRefreshListener;
    private IBottomView mBottomView;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mWasAtEnd;
    private int mDrag = DRAG_NONE;
    private float mDownY;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final float mMaxDistance;

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            boolean atEnd = !recyclerView.canScrollVertically(1);
            if (atEnd && !mWasAtEnd && dy > 0) {
                startLoadMore();
            }
            mWasAtEnd = atEnd;
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mTriggerDistance = 60 * density;
        mMaxDistance = 120 * density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView.getView());
        }
        mBottomView = bottomView;
        View view = bottomView.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void startRefresh() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (mBottomView != null) {
            mBottomView.getView().setVisibility(VISIBLE);
            mBottomView.getView().bringToFront();
            mBottomView.startAnim(mMaxDistance, mTriggerDistance);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onLoadMore(this);
        }
    }

    /**
     * Only clears the flag in this stub; TwinklingRefreshLayout's finishRefreshing also animates
     * its header back, and this stub shows no header at all.
     */
    public void finishRefreshing() {
        mRefreshing = false;
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
            mBottomView.getView().setVisibility(GONE);
            mBottomView.reset();
        }
    }

    private View getChildView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mBottomView == null || child != mBottomView.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildView() instanceof RecyclerView) {
            ((RecyclerView) getChildView()).addOnScrollListener(mOnScrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getChildView() instanceof RecyclerView) {
            ((RecyclerView) getChildView()).removeOnScrollListener(mOnScrollListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mDrag = dragFor(ev.getY() - mDownY);
                return mDrag != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View childView = getChildView();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragFor(dy);
                }
                if (mDrag == DRAG_DOWN) {
                    childView.setTranslationY(Math.max(0, Math.min(dy / 2, mMaxDistance)));
                } else if (mDrag == DRAG_UP) {
                    float offset = Math.max(0, Math.min(-dy / 2, mMaxDistance));
                    childView.setTranslationY(-offset);
                    if (mBottomView != null && !mLoadingMore) {
                        mBottomView.getView().setVisibility(VISIBLE);
                        mBottomView.getView().bringToFront();
                        mBottomView.onPullingUp(offset / mTriggerDistance, mMaxDistance, mTriggerDistance);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = childView == null ? 0 : Math.abs(childView.getTranslationY());
                if (childView != null) {
                    childView.setTranslationY(0);
                }
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= mTriggerDistance;
                if (mDrag == DRAG_DOWN && trigger) {
                    startRefresh();
                } else if (mDrag == DRAG_UP) {
                    if (mBottomView != null && !mLoadingMore) {
                        mBottomView.onPullReleasing(offset / mTriggerDistance, mMaxDistance, mTriggerDistance);
                    }
                    if (trigger) {
                        startLoadMore();
                    } else if (mBottomView != null && !mLoadingMore) {
                        mBottomView.getView().setVisibility(GONE);
                        mBottomView.reset();
                    }
                }
                mDrag = DRAG_NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int dragFor(float dy) {
        View childView = getChildView();
        if (childView == null || mRefreshing || mLoadingMore) {
            return DRAG_NONE;
        }
        if (dy > mTouchSlop && !childView.canScrollVertically(-1)) {
            return DRAG_DOWN;
        }
        if (dy < -mTouchSlop && !childView.canScrollVertically(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }
}
