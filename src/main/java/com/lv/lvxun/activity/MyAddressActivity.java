/*
 * Lets the user edit an address made of country, province and city choices plus a free-text detail
 * line, then submit it. On start, getUserInfo fetches the profile, fills the four text views, and
 * works out from which names are present the deepest level chosen and whether the country and
 * province have sub-areas. Tapping a row opens a chooser or input screen. Their results come back
 * as EventBus events in onEventMainThread, which write into mUserInfoBean and reset lower levels.
 * commit validates against that shared state, posts the codes, and on success broadcasts the shown
 * address text before closing. mUserInfoBean stays null until the fetch succeeds, so each row and
 * commit checks it first.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.ChoiceAreaCommitBean;
import com.lv.lvxun.bean.InputCommitBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class MyAddressActivity extends BaseActivity
{
    @BindView(R.id.tv_my_address_country)
    public TextView mTv_my_address_country;
    @BindView(R.id.tv_my_address_province)
    public TextView mTv_my_address_province;
    @BindView(R.id.tv_my_address_city)
    public TextView mTv_my_address_city;
    @BindView(R.id.tv_my_address_detail)
    public TextView mTv_my_address_detail;

    /**
     * Profile taken from a 200 response of getUserInfo, and null before that. Area choices and the
     * detail text are written into it, and commit reads the codes and address from it.
     */
    private UserInfoResultBean.UserInfoBean mUserInfoBean;
    /**
     * Deepest area level chosen so far: "1" country, "2" province, "3" city. It is set by
     * getUserInfo and by each area-choice event, and commit uses it to tell whether a lower level
     * is still required.
     */
    private String mCurrentLevel;

    @Override
    protected int initMyView()
    {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        initTitleBarName("我的地址");
        mLvXunApplication.addPartActivity(this);
        // Fills mUserInfoBean and the text views asynchronously; the rows refuse to act until it
        // has succeeded.
        getUserInfo();
    }

    @OnClick({R.id.iv_title_bar_back
            , R.id.ll_my_address_country
            , R.id.ll_my_address_province
            , R.id.ll_my_address_city
            , R.id.ll_my_address_detail
            , R.id.tv_my_address_commit})
    public void click(View view)
    {
        // A tap for which OtherUtil.isFastClick returns true is dropped before any branch runs.
        if (OtherUtil.isFastClick()) return;
        Bundle bundle = null;
        switch (view.getId())
        {
            case R.id.iv_title_bar_back://返回
                finish();
                break;
            case R.id.ll_my_address_country://国家
                if (mUserInfoBean == null)
                {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }

                // The country chooser needs no parent id; its choice returns as a mOtherAddress
                // event with level "1".
                startActivity(ChoiceCountryActivity.class);
                break;
            case R.id.ll_my_address_province://省份
                if (mUserInfoBean == null)
                {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }

                // A province can only be picked after a country code exists and the country's
                // child flag is not "0". That flag is set either in getUserInfo or from the
                // chooser's ifChild value.
                if (mUserInfoBean.getCountryCode() == null)
                {
                    showToast("请先选择国家");
                    return;
                }

                if (mUserInfoBean.getCountryHasChild().equals("0"))
                {
                    showToast("当前区域暂无可选省份");
                    return;
                }

                // The province chooser is keyed by the selected country code under "countryId".
                bundle = new Bundle();
                bundle.putString("countryId", mUserInfoBean.getCountryCode());
                startActivity(ChoiceProvinceActivity.class, bundle);
                break;
            case R.id.ll_my_address_city://城市
                if (mUserInfoBean == null)
                {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }

                // Same checks as the province branch, one level down, using the province code and
                // the province child flag.
                if (mUserInfoBean.getProvinceCode() == null)
                {
                    showToast("请选选择省份");
                    return;
                }

                if (mUserInfoBean.getProvinceHasChild().equals("0"))
                {
                    showToast("当前区域暂无可选城市");
                    return;
                }

                bundle = new Bundle();
                bundle.putString("provinceId", mUserInfoBean.getProvinceCode());
                startActivity(ChoiceCityActivity.class, bundle);
                break;
            case R.id.ll_my_address_detail://详细地址
                if (mUserInfoBean == null)
                {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }

                // Configures the shared input screen. onEventMainThread matches the "inputFlag"
                // value "detailAddress" to route the returned text back here. "maxLength" caps the
                // text at 50 characters, and the current address is prefilled through "text".
                bundle = new Bundle();
                bundle.putString("title", "详细地址");
                bundle.putString("height", "high");
                bundle.putInt("maxLength", 50);
                bundle.putString("text", OtherUtil.checkStr(mUserInfoBean.getAddress()));
                bundle.putString("hint", "请输入详细地址");
                bundle.putString("inputFlag", "detailAddress");
                startActivity(InputActivity.class, bundle);
                break;
            case R.id.tv_my_address_commit://提交
                commit();
                break;
        }
    }

    /**
     * Event方法
     */
    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean)
    {
        super.onEventMainThread(baseEventBean);

        // Results from the chooser and input screens arrive here and are dispatched by tag.
        switch (baseEventBean.getTag())
        {
            case ConstantTag.mInputCommit://刷新输入页面数据
                InputCommitBean inputCommitBean = (InputCommitBean) baseEventBean.getObject();
                String inputFlag = inputCommitBean.getInputFlag();
                String inputContent = inputCommitBean.getInputContent();

                // Only the detail-address flag is handled; input events with any other flag leave
                // this screen unchanged.
                if (inputFlag.equals("detailAddress"))//详细地址
                {
                    mUserInfoBean.setAddress(inputContent);
                    mTv_my_address_detail.setText(inputContent);
                }
                break;
            case ConstantTag.mOtherAddress://刷新已选择区域数据
                ChoiceAreaCommitBean choiceAreaCommitBean = (ChoiceAreaCommitBean) baseEventBean.getObject();
                mCurrentLevel = choiceAreaCommitBean.getCurrentLevel();
                String id = choiceAreaCommitBean.getId();
                String title = choiceAreaCommitBean.getTitle();
                String ifChild = choiceAreaCommitBean.getIfChild();

                // Picking a higher level invalidates the levels below it. A new country nulls the
                // province and city codes and blanks their views, so commit cannot send a province
                // from another country. For example, choosing a country with ifChild "1" sets the
                // level to "1", and commit will then ask for a province.
                if (mCurrentLevel.equals("1"))//国家
                {
                    mUserInfoBean.setCountryCode(id);
                    mUserInfoBean.setProvinceCode(null);
                    mUserInfoBean.setCityCode(null);
                    mTv_my_address_country.setText(title);
                    mUserInfoBean.setCountryHasChild(ifChild);
                    mTv_my_address_province.setText("");
                    mTv_my_address_city.setText("");
                }else if (mCurrentLevel.equals("2"))//省份
                {
                    mUserInfoBean.setProvinceCode(id);
                    mUserInfoBean.setCityCode(null);
                    mTv_my_address_province.setText(title);
                    mUserInfoBean.setProvinceHasChild(ifChild);
                    mTv_my_address_city.setText("");
                }else if (mCurrentLevel.equals("3"))//城市
                {
                    // City is the deepest level, so nothing below it needs resetting.
                    mUserInfoBean.setCityCode(id);
                    mTv_my_address_city.setText(title);
                }
                break;
        }
    }

    //自定义方法
    private void getUserInfo()
    {
        // With no network the request is skipped and mUserInfoBean stays null, so every row shows
        // the data-error toast until the page is reopened.
        if (!OtherUtil.isNetConnected(mActivity))
        {
            showToast("网络无连接，请检查");
            return;
        }

        // The loading dialog is hidden in both callbacks, whether the request succeeds or fails.
        mLoadingUtil.showLoading();
        OkHttpUtils.post().url("https://api.travel.example/api/getUserInfo").addParams("accessToken", mActivity.getAccessToken()).build().execute(new HttpCallBack<UserInfoResultBean>()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                mLoadingUtil.hideHintDialog();
                showToast("请求失败");
            }

            @Override
            public void onResponse(UserInfoResultBean response, int id)
            {
                mLoadingUtil.hideHintDialog();

                if (response.getCode() == 200)
                {
                    mUserInfoBean = response.getData();
                    String countryName = mUserInfoBean.getCountryName();
                    String provinceName = mUserInfoBean.getProvinceName();
                    String cityName = mUserInfoBean.getCityName();
                    String address = mUserInfoBean.getAddress();

                    // Each name passes through OtherUtil.checkStr before display, the same helper
                    // whose result is later compared against "" to detect an absent name.
                    mTv_my_address_country.setText(OtherUtil.checkStr(countryName));
                    mTv_my_address_province.setText(OtherUtil.checkStr(provinceName));
                    mTv_my_address_city.setText(OtherUtil.checkStr(cityName));
                    mTv_my_address_detail.setText(OtherUtil.checkStr(address));

                    // The child flags and the level are derived here from which names came back.
                    // With a country but an empty province name, countryHasChild becomes "0" and
                    // the level "1", so the province row refuses and commit needs only the detail.
                    // With a province but an empty city, the level becomes "2" and
                    // provinceHasChild "0".
                    if (OtherUtil.checkStr(provinceName).equals(""))//当前无子区域
                    {
                        mUserInfoBean.setCountryHasChild("0");
                        mCurrentLevel = "1";
                    }else//当前有子区域
                    {
                        mUserInfoBean.setCountryHasChild("1");

                        if (OtherUtil.checkStr(cityName).equals(""))//当前省份无子区域
                        {
                            mCurrentLevel = "2";
                            mUserInfoBean.setProvinceHasChild("0");
                        }else//当前省份有子区域
                        {
                            mCurrentLevel = "3";
                            mUserInfoBean.setProvinceHasChild("1");
                        }
                    }
                }else
                {
                    // On a non-200 code only the server message is shown, and mUserInfoBean keeps
                    // its previous value.
                    String msg = response.getMsg();
                    showToast(msg);
                }
            }
        });
    }

    private void commit()
    {
        if (!OtherUtil.isNetConnected(mActivity))
        {
            showToast("网络无连接，请检查");
            return;
        }

        // Guards every field read below against a profile that never loaded.
        if (mUserInfoBean == null)
        {
            showToast("数据错误，请重新进入当前页面重试");
            return;
        }

        String countryCode = mUserInfoBean.getCountryCode();

        if (countryCode == null)
        {
            showToast("请选择国家");
            return;
        }

        // A country with sub-areas cannot be submitted while the last choice was the country
        // itself. For example, countryHasChild "1" with level "1" stops here. The null check
        // covers a flag that was never set.
        if (mUserInfoBean.getCountryHasChild() != null && mUserInfoBean.getCountryHasChild().equals("1")
            && mCurrentLevel.equals("1"))
        {
            showToast("请选择省份");
            return;
        }

        // Likewise, a province with cities needs a city: provinceHasChild "1" with level "2" stops
        // here.
        if (mUserInfoBean.getProvinceHasChild() != null && mUserInfoBean.getProvinceHasChild().equals("1")
                && mCurrentLevel.equals("2"))
        {
            showToast("请选择城市（区）");
            return;
        }

        String address = mUserInfoBean.getAddress();

        // The detail text is required even when all area levels are complete.
        if (OtherUtil.checkStr(address).equals(""))
        {
            showToast("请输入详细地址");
            return;
        }

        mLoadingUtil.showLoading();
        // Province and city codes may be null for areas without children, so they go through
        // checkStr. The address is sent as is because it was checked non-empty above.
        OkHttpUtils.post().url("https://api.travel.example/api/updateAddress")
                .addParams("accessToken", getAccessToken())
                .addParams("countryId", OtherUtil.checkStr(countryCode))
                .addParams("provinceId", OtherUtil.checkStr(mUserInfoBean.getProvinceCode()))
                .addParams("cityId", OtherUtil.checkStr(mUserInfoBean.getCityCode()))
                .addParams("address", address)
                .build().execute(new HttpCallBack<BaseResultBean>()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                mLoadingUtil.hideHintDialog();
                showToast("请求失败");
            }

            @Override
            public void onResponse(BaseResultBean response, int id)
            {
                mLoadingUtil.hideHintDialog();

                if (response.getCode() == 200)
                {
                    // The summary is built from the displayed names rather than the codes, joined
                    // with no separator. It is posted under mUpdateAddressSucc for other screens
                    // before this one closes.
                    String country = mTv_my_address_country.getText().toString().trim();
                    String province = mTv_my_address_province.getText().toString().trim();
                    String city = mTv_my_address_city.getText().toString().trim();
                    String detail = mTv_my_address_detail.getText().toString().trim();
                    EventBus.getDefault().post(new BaseEventBean(ConstantTag.mUpdateAddressSucc, country + province + city + detail));
                    finish();
                }else
                {
                    String msg = response.getMsg();
                    showToast(msg);
                }
            }
        });
    }
}
