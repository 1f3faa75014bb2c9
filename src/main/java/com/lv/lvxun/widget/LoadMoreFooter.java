/*
 * Provides the pull-up footer for the tkrefreshlayout IBottomView interface. It shows a loading
 * spinner when more data is expected and a no-more-data text otherwise. Each callback the refresh
 * layout makes picks one of the two from mHasMoreData. That flag is false until setHasMoreData is
 * called, so the text shows by default. The owner updates the flag after each load, and the views
 * change at the next callback, not at once.
 */
package com.lv.lvxun.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lv.lvxun.R;

public class LoadMoreFooter extends FrameLayout implements IBottomView {

    private ProgressBar mPb_load_nore_loading;
    private TextView mTv_no_load_more_data;

    // 是否还有更多数据
    private boolean mHasMoreData;

    /**
     * Each constructor runs init, so a footer made in code or from XML gets the same child views.
     */
    public LoadMoreFooter(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then added as the only child, so this
        // FrameLayout wraps it.
        View view = View.inflate(getContext(), R.layout.load_more_footer_view, null);

        mPb_load_nore_loading = (ProgressBar) view.findViewById(R.id.pb_load_nore_loading);
        mTv_no_load_more_data = (TextView) view.findViewById(R.id.tv_no_load_more_data);

        addView(view);
    }

    @Override
    public View getView() {
        // Returns itself, so the refresh layout places this FrameLayout with its inflated child.
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
        // Each callback logs its name with tag LoadMoreFooter at error level before updating the
        // views.
        Log.e("LoadMoreFooter", "onPullingUp");
        // The drag fraction and heights are not used; only mHasMoreData decides which view shows.
        if (mHasMoreData) {
            mPb_load_nore_loading.setVisibility(View.VISIBLE);
            mTv_no_load_more_data.setVisibility(View.GONE);
        } else {
            mPb_load_nore_loading.setVisibility(View.GONE);
            mTv_no_load_more_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        Log.e("LoadMoreFooter", "startAnim");
        // Starting the load animation follows the same flag, so with no more data the text shows
        // and no spinner appears.
        if (mHasMoreData) {
            mPb_load_nore_loading.setVisibility(View.VISIBLE);
            mTv_no_load_more_data.setVisibility(View.GONE);
        } else {
            mPb_load_nore_loading.setVisibility(View.GONE);
            mTv_no_load_more_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        Log.e("LoadMoreFooter", "onPullReleasing");
        if (mHasMoreData) {
            mPb_load_nore_loading.setVisibility(View.VISIBLE);
            mTv_no_load_more_data.setVisibility(View.GONE);
        } else {
            mPb_load_nore_loading.setVisibility(View.GONE);
            mTv_no_load_more_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        Log.e("LoadMoreFooter", "onFinish");
        // Finishing does not hide both views. The footer keeps whichever the flag picks, so the
        // flag should be updated before the layout finishes.
        if (mHasMoreData) {
            mPb_load_nore_loading.setVisibility(View.VISIBLE);
            mTv_no_load_more_data.setVisibility(View.GONE);
        } else {
            mPb_load_nore_loading.setVisibility(View.GONE);
            mTv_no_load_more_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reset() {
        Log.e("LoadMoreFooter", "reset");
        // After a reset the footer still follows the flag rather than returning to a fixed state.
        if (mHasMoreData) {
            mPb_load_nore_loading.setVisibility(View.VISIBLE);
            mTv_no_load_more_data.setVisibility(View.GONE);
        } else {
            mPb_load_nore_loading.setVisibility(View.GONE);
            mTv_no_load_more_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the flag; the views change at the next callback from the refresh layout.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }
}
