/*
 * Stand-in for TagFlowLayout (com.zhy:flowlayout-lib): a FlowLayout filled from a TagAdapter; a tap on
 * a tag (not taken by a clickable view inside it) goes to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            ViewGroup.LayoutParams tagLp = tagView.getLayoutParams();
            MarginLayoutParams lp = tagLp == null
                    ? new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new MarginLayoutParams(tagLp);
            if (tagLp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) tagLp;
                lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            FrameLayout tagContainer = new FrameLayout(getContext());
            tagContainer.addView(tagView, new FrameLayout.LayoutParams(lp.width, lp.height));
            final int position = i;
            // A tap only reaches the listener; flowlayout-lib's TagFlowLayout also toggles the
            // tag's checked state, limited by max_select, and reports it to an OnSelectListener,
            // so no tag is ever selected in this stub.
            tagContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(((ViewGroup) v).getChildAt(0), position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagContainer, lp);
        }
    }
}
