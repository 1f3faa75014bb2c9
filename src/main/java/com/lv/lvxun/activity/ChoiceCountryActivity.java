/*
 * Lists countries fetched by POST from the app's server and returns the chosen one over EventBus.
 * initData attaches the adapter to mAreaBeans and then starts getCountry. A successful response is
 * appended to that list. A row tap posts a ChoiceAreaCommitBean under ConstantTag.mOtherAddress
 * and finishes the screen, the same flow as ChoiceCityActivity but with a different request and
 * level value.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.ChoiceAreaAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ChoiceAreaCommitBean;
import com.lv.lvxun.bean.ExtensionAreaResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Describe:选择国家
 */
public class ChoiceCountryActivity extends BaseActivity implements ChoiceAreaAdapter.OnChoiceAreaItemClickListener {

    @BindView(R.id.rv_choice_country)
    public RecyclerView mRv_choice_country;

    private ChoiceAreaAdapter mChoiceAreaAdapter;
    /**
     * Shared by reference with the adapter; rows are added only when the response code is 200.
     */
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mAreaBeans = new ArrayList<>();

    @Override
    protected int initMyView() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Registered through addPartActivity, like the city and chat-record screens.
        mLvXunApplication.addPartActivity(this);

        initTitleBarName("选择国家");

        mChoiceAreaAdapter = new ChoiceAreaAdapter(mActivity, mAreaBeans);
        mChoiceAreaAdapter.setOnChoiceAreaItemClickListener(this);
        mRv_choice_country.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_choice_country.setAdapter(mChoiceAreaAdapter);

        // Runs after the adapter is attached, so a later notifyDataSetChanged shows the results.
        getCountry();
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View v) {
        if (OtherUtil.isFastClick()) return;

        int id = v.getId();
        if (id == R.id.iv_title_bar_back) {
            finish();
        }
    }

    /**
     * 获取国家
     */
    private void getCountry() {
        // When offline no request is sent and the list stays empty.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
        }else{
            mLoadingUtil.showLoading();
            // Unlike the city request, this one sends no parameters.
            OkHttpUtils.post()
                    .url("http://api.travelapp.example/api/getTcountry")
                    .build()
                    .execute(new HttpCallBack<ExtensionAreaResultBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The dialog opened before the request is closed on both the error and
                            // response paths.
                            mLoadingUtil.hideHintDialog();
                            ChoiceCountryActivity.this.showToast("请求失败");
                        }

                        @Override
                        public void onResponse(ExtensionAreaResultBean response, int id) {
                            mLoadingUtil.hideHintDialog();
                            // Only code 200 is treated as success; otherwise the server's msg is
                            // shown and the list is unchanged.
                            if (response.getCode() == 200){
                                List<ExtensionAreaResultBean.ExtensionAreaItem> data = response.getData();
                                mAreaBeans.addAll(data);
                                mChoiceAreaAdapter.notifyDataSetChanged();
                            }else{
                                String msg = response.getMsg();
                                ChoiceCountryActivity.this.showToast(msg);
                            }
                        }
                    });
        }

    }

    /**
     * Passes the adapter's parentId through with level "1", while ChoiceCityActivity fixes
     * parentId "0" and level "3". finish then closes the picker once the event is posted.
     */
    @Override
    public void onChoiceAreaItemClick(String id, String name,String parentId) {
        //id、name、parentId、level
        EventBus.getDefault().post(new BaseEventBean(ConstantTag.mOtherAddress,new ChoiceAreaCommitBean(id,name,parentId,"1")));
        finish();
    }

}
