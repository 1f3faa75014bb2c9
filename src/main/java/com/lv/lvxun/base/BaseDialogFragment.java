/*
 * Sets up dialog fragments that show full-width at the bottom of the screen. onAttach takes the
 * host as BaseActivity; onCreateView drops the dialog title, builds the view and binds it before
 * the initMyView hook. onStart restyles the window each time the dialog starts, and onDestroyView
 * releases the bindings.
 */
package com.lv.lvxun.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lv.lvxun.R;

/**
 * 底部弹出的对话框基类：initView() 返回布局，绑定控件后调用 initMyView()
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Nullable
    @BindView(R.id.tv_df_title)
    public TextView mTv_df_title;

    protected BaseActivity mActivity;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        mActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the returned view becomes the dialog's content, which window features
        // require.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = initView();
        mUnbinder = ButterKnife.bind(this, view);
        initMyView();
        return view;
    }

    /**
     * Takes no inflater or container, so subclasses build the view themselves.
     */
    protected abstract View initView();

    protected void initMyView() {
    }

    @Override
    public void onStart() {
        super.onStart();
        //宽度铺满，显示在底部
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
