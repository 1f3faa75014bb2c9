/*
 * Shows the sub-accounts of the account given by the access token and lets them be added and
 * deleted. initData wires the adapter to mSunAccountBeans and loads it through getSubAccount, a
 * POST carrying the token. The add icon opens AddSubAccountActivity, and a main-thread event
 * tagged mAddSubAccountSucc triggers another load. The public delSubAccount takes a row position
 * and an id, posts a delete, and on success removes that row or reloads the whole list.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.SubAccountAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.SunAccountResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.DragDeleteView;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 子账号管理
 */
public class SubAccountActivity extends BaseActivity {
    @BindView(R.id.rv_sub_account)
    public RecyclerView mRv_sub_account;

    /**
     * Cleared and refilled by getSubAccount and shrunk by delSubAccount; the same list object is
     * handed to the adapter.
     */
    private List<SunAccountResultBean.SunAccountBean> mSunAccountBeans = new ArrayList<>();//子账号集合
    private SubAccountAdapter mSubAccountAdapter;

    @Override
    protected int initMyView() {
        return R.layout.activity_sub_account;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("子账号管理");

        initTitleBarRightMenu(R.drawable.icon_main_fragment_add);

        mLvXunApplication.addPartActivity(this);

        mSubAccountAdapter = new SubAccountAdapter(mActivity, mSunAccountBeans);
        mRv_sub_account.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_sub_account.setAdapter(mSubAccountAdapter);
        // Closing the open DragDeleteView once the user starts dragging the list keeps a swiped
        // row from staying open while rows scroll past.
        mRv_sub_account.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DragDeleteView dragDeleteView = mSubAccountAdapter.getDragDeleteView();//获取adapter中的DragDeleteView
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && dragDeleteView != null) {//开始拖动列表时关闭
                    dragDeleteView.close();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //获取子账号信息
        getSubAccount();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_title_bar_right_menu})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_title_bar_right_menu:
                startActivity(AddSubAccountActivity.class);
                break;
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);
        // A reload on this tag makes a sub-account added on another screen appear here without
        // reopening this screen.
        if (baseEventBean.getTag() == ConstantTag.mAddSubAccountSucc) {
            getSubAccount();
        }
    }

    /**
     * 获取子账号信息
     */
    private void getSubAccount() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Both callback paths hide the loading dialog before acting on the result, so it is closed
        // after an error as well as after a response.
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.app.example/api/select_child")
                .addParams("accessToken", getAccessToken())
                .build()
                .execute(new HttpCallBack<SunAccountResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(SunAccountResultBean sunAccountResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = sunAccountResultBean.getCode();
                        // Only code 200 replaces the list, clearing it first so rows are not
                        // appended twice; any other code shows the server's msg and keeps the old
                        // rows.
                        if (code == 200) {
                            mSunAccountBeans.clear();
                            List<SunAccountResultBean.SunAccountBean> data = sunAccountResultBean.getData();
                            mSunAccountBeans.addAll(data);
                            mSubAccountAdapter.notifyDataSetChanged();
                        } else {
                            String msg = sunAccountResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 删除子账号请求
     */
    public void delSubAccount(final int position, String childAccountId) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网路无连接，请检查");
            return;
        }
        // The bean is captured before the request because position may no longer point at the same
        // row when the response arrives.
        final SunAccountResultBean.SunAccountBean deletedBean = mSunAccountBeans.get(position);
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.app.example/api/delete_child")
                .addParams("accessToken", getAccessToken())
                .addParams("id", childAccountId)
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean baseResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = baseResultBean.getCode();
                        if (code == 200) {
                            // The row is looked up again by the bean taken when the request was
                            // sent. If the list was reloaded meanwhile, it is fetched again.
                            int index = mSunAccountBeans.indexOf(deletedBean);
                            // Example: after row 2 is deleted while a reload replaced the beans,
                            // indexOf gives -1 unless the bean class compares by value, so the
                            // list is fetched again rather than removing whatever now sits at row
                            // 2.
                            if (index >= 0) {
                                mSunAccountBeans.remove(index);
                                mSubAccountAdapter.notifyDataSetChanged();
                            } else {
                                getSubAccount();
                            }
                        } else {
                            String msg = baseResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
