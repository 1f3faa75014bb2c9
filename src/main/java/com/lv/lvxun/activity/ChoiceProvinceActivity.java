/*
 * Shows the provinces for the country id passed as "countryId" and reports the picked one on the
 * event bus before closing. initData builds the adapter over mAreaBeans and then calls
 * getProvince. getProvince posts the id to the area endpoint. A response with code 200 appends the
 * returned items and refreshes the list; any other code shows the server's message. A selection is
 * posted under mOtherAddress as a ChoiceAreaCommitBean carrying the area's id, name and code.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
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

public class ChoiceProvinceActivity extends BaseActivity implements ChoiceAreaAdapter.OnChoiceAreaItemClickListener {

    @BindView(R.id.rv_choice_province)
    public RecyclerView mRv_choice_province;

    /**
     * Area items shared with mChoiceAreaAdapter. getProvince only appends to this list and never
     * clears it.
     */
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mAreaBeans = new ArrayList<>();
    /**
     * Sent as the "id" parameter of the province request.
     */
    private String mCountryId;

    @Override
    protected int initMyView() {
        return R.layout.activity_choice_province;
    }

    @OnClick(R.id.iv_title_bar_back)
    public void click(View view) {
        // Taps that come too quickly are ignored.
        if(OtherUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);
        initTitleBarName("选择省份");
        Intent intent = getIntent();
        mCountryId = intent.getStringExtra("countryId");
        // The adapter must exist before getProvince runs, because the response callback notifies
        // it.
        mChoiceAreaAdapter = new ChoiceAreaAdapter(mActivity,mAreaBeans);
        mChoiceAreaAdapter.setOnChoiceAreaItemClickListener(this);
        mRv_choice_province.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_choice_province.setAdapter(mChoiceAreaAdapter);
        getProvince();
    }

    /**
     * Declared here but assigned in initData before getProvince is called.
     */
    private ChoiceAreaAdapter mChoiceAreaAdapter;
    private void getProvince(){
        boolean netConnected = OtherUtil.isNetConnected(mActivity);
        // When offline, a toast is shown and no request or loading dialog is started.
        if(!netConnected){
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.travel-app.example/api/getTStates")
                .addParams("id", mCountryId)
                .build()
                .execute(new HttpCallBack<ExtensionAreaResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both outcomes hide the loading dialog, so it never stays open after the
                        // request ends.
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(ExtensionAreaResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();
                        // Only code 200 counts as success; any other code shows the server's own
                        // msg.
                        if(code == 200){
                            List<ExtensionAreaResultBean.ExtensionAreaItem> list = response.getData();
                            mAreaBeans.addAll(list);
                            mChoiceAreaAdapter.notifyDataSetChanged();
                        }else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onChoiceAreaItemClick(String areaId, String areaName, String areaCode) {
        // The fourth argument is the literal "2", passed as it stands to the mOtherAddress
        // receiver, and the screen closes right after.
        EventBus.getDefault().post(new BaseEventBean(ConstantTag.mOtherAddress,new ChoiceAreaCommitBean(areaId,areaName,areaCode,"2")));
        finish();
    }
}
