package com.lv.lvxun.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lv.lvxun.R;
import com.lv.lvxun.activity.MessageActivity;
import com.lv.lvxun.activity.MyAddressActivity;
import com.lv.lvxun.activity.SearchProductActivity;
import com.lv.lvxun.adapter.PublicVpAdapter;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FindFragment extends BaseFragment {
  @BindView(R.id.rl_find_title_bar)
  public RelativeLayout mRl_find_title_bar;
  @BindView(R.id.xtl_find)
  public XTabLayout mXtl_find;
  @BindView(R.id.vp_find)
  public ViewPager mVp_find;
  @BindView(R.id.tv_find_message_count)
  public TextView mTv_find_message_count;//首页右上角消息的未读消息数
  @BindView(R.id.tv_find_address_hint)
  public TextView mTv_find_address_hint;//首页提示

  private List<BaseFragment> mFindFragment = new ArrayList<>();
  private boolean mIsInitData;
  private boolean mHasAddress;
  private UserInfoResultBean.UserInfoBean mUserInfoBean;

  @Override
  public View initView() {
    View view = mLayoutInflater.inflate(R.layout.find_fragment_view, null);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initData();
  }

  @Override
  public void initData() {
    super.initData();
    mIsInitData = true;
    ImmersionBar.setTitleBar(mActivity, mRl_find_title_bar);
    initFindFragment();
    PublicVpAdapter adapter = new PublicVpAdapter(getChildFragmentManager(), mFindFragment);
    mVp_find.setAdapter(adapter);
    mXtl_find.setupWithViewPager(mVp_find);
    getUserInfo();
  }

  /**
   * 初始化Find的Fragment
   */
  private void initFindFragment() {
    List<String> productTypeList = DataUtil.getProductType();
    for (int i = 0; i < productTypeList.size(); i++) {
      String productType = productTypeList.get(i);
      FindTypeFragment findTypeFragment = new FindTypeFragment();
      findTypeFragment.setFragmentTitle(productType);

      if (i == 0) {
        findTypeFragment.setFindType("");
      } else {
        findTypeFragment.setFindType(i + "");
      }
      mFindFragment.add(findTypeFragment);
    }
  }

  @OnClick({R.id.rl_fin_message, R.id.ll_find_search, R.id.tv_find_address_hint})
  public void click(View view) {
    if (OtherUtil.isFastClick()) {
      return;
    }

    switch (view.getId()) {
    case R.id.rl_fin_message://消息通知
      startActivity(MessageActivity.class);
      break;
    case R.id.ll_find_search://产品搜索
      startActivity(SearchProductActivity.class);
      break;
    case R.id.tv_find_address_hint:
      if (!mHasAddress) {
        startActivity(MyAddressActivity.class);
      }
      break;
    }
  }

  @Override
  protected void onEventMainThread(BaseEventBean eventBean) {
    super.onEventMainThread(eventBean);
    int tag = eventBean.getTag();

    // 地址设置成功后刷新用户信息
    if (tag == ConstantTag.mUpdateAddressSucc) {
      if (mIsInitData) {
        getUserInfo();
      }
    }
  }

  /**
   * 设置首页未读消息数量
   *
   * @param unReadCount 未读消息数量
   */
  public void setUnReadMessageCount(String unReadCount) {
    if (OtherUtil.checkStr(unReadCount).equals("0")) {
      mTv_find_message_count.setVisibility(View.GONE);
    } else {
      mTv_find_message_count.setVisibility(View.VISIBLE);
      mTv_find_message_count.setText(OtherUtil.checkStr(unReadCount));
    }
  }

  public boolean isInitData() {
    return mIsInitData;
  }

  //获取用户信息
  private void getUserInfo() {
    mLoadingUtil.showLoading();
    OkHttpUtils.post().url("http://api.travelapp.example/api/getUserInfo").addParams("accessToken", mActivity.getAccessToken()).build().execute(new HttpCallBack<UserInfoResultBean>() {
      @Override
      public void onError(Call call, Exception e, int id) {
        mLoadingUtil.hideHintDialog();
        showToast("请求失败");
      }

      @Override
      public void onResponse(UserInfoResultBean response, int id) {
        mLoadingUtil.hideHintDialog();
        if (response.getCode() == 200) {
          mUserInfoBean = response.getData();
          String countryName = OtherUtil.checkStr(mUserInfoBean.getCountryName());
          String provinceName = OtherUtil.checkStr(mUserInfoBean.getProvinceName()).equals("") ? "" : "•" + mUserInfoBean.getProvinceName();
          String cityName = OtherUtil.checkStr(mUserInfoBean.getCityName()).equals("") ? "" : "•" + mUserInfoBean.getCityName();

          mTv_find_address_hint.setVisibility(View.VISIBLE);

          if (OtherUtil.checkStr(countryName).equals("")) {
            mHasAddress = false;
            mTv_find_address_hint.setText(Html.fromHtml("为帮您精准匹配广告，请<font color=\"#6AB56D\">设置地址</font>"));
          } else {
            mTv_find_address_hint.setText(Html.fromHtml("已为您精准匹配<font color=\"#6AB56D\">" + countryName + provinceName + cityName + "</font>的广告"));
            mHasAddress = true;
          }
        } else {
          String msg = response.getMsg();
          showToast(msg);
        }
      }
    });
  }

  public UserInfoResultBean.UserInfoBean getUserInfoBean() {
    return mUserInfoBean;
  }
}
