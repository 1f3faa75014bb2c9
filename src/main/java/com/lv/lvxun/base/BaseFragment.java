/*
 * onAttach takes the host as BaseActivity and makes a LoadingUtil, and onCreate registers with the
 * default EventBus. onCreateView builds and binds the view, and onDestroyView and onDestroy undo
 * the binding, the dialog and the registration. initData runs only from setUserVisibleHint, each
 * time the fragment becomes visible, not just once. Toast and start-activity helpers forward to
 * the host activity, and a title string can be stored and read back.
 */
package com.lv.lvxun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lv.lvxun.utils.LoadingUtil;
import com.netease.nim.uikit.business.BaseEventBean;

import de.greenrobot.event.EventBus;

/**
 * Fragment 基类：initView() 返回布局，绑定控件，注册 EventBus；
 * ViewPager 里的页面在可见时调用 initData()（懒加载）
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    /**
     * The activity's inflater, so a nested fragment tag in a layout lands in the activity's
     * fragment manager.
     */
    protected LayoutInflater mLayoutInflater;
    protected LoadingUtil mLoadingUtil;
    protected boolean mIsVisibleToUser;

    private String mFragmentTitle;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) getActivity();
        mLoadingUtil = new LoadingUtil(mActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initView so subclasses can inflate with it there; it is refreshed on each
        // view creation.
        mLayoutInflater = LayoutInflater.from(mActivity);
        View view = initView();
        // A new Unbinder is made for each view, so the unbind in onDestroyView never runs twice on
        // one binding.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public abstract View initView();

    public void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can be set before onCreateView, so initData may run when no views are bound
        // yet, and it runs again on each return to visible.
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            initData();
        }
    }

    /**
     * EventBus 2 only calls public onEvent* methods; this hands every BaseEventBean to the hook.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof BaseEventBean) {
            onEventMainThread((BaseEventBean) event);
        }
    }

    protected void onEventMainThread(BaseEventBean baseEventBean) {
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    public void startActivity(Class<?> cls) {
        mActivity.startActivity(cls);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        mActivity.startActivity(cls, bundle);
    }

    public void setFragmentTitle(String fragmentTitle) {
        mFragmentTitle = fragmentTitle;
    }

    public String getFragmentTitle() {
        return mFragmentTitle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration spans onCreate to onDestroy, so events still arrive while the view is
        // destroyed and its fields are null.
        mLoadingUtil.hideHintDialog();
        EventBus.getDefault().unregister(this);
    }
}
