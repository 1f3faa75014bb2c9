/*
 * Shows a two-page authentication screen, with the personal page first and the company page
 * second. initData reads the authentication info from the launching intent, hands the same object
 * to both fragments and picks the starting page from its approve type. click lets the user switch
 * pages unless the info marks the account as approved or under review. onActivityResult forwards
 * results to whichever page is shown.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.PublicVpAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.AuthenticationInfoResultBean;
import com.lv.lvxun.fragment.CompanyAuthenticationFragment;
import com.lv.lvxun.fragment.PersonalAuthenticationFragment;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.nsvp_authentication)
    public NoScrollViewPager mNsvp_authentication;
    @BindView(R.id.tv_authentication_type)
    public TextView mTv_authentication_type;

    private PublicVpAdapter mPublicVpAdapter;
    /**
     * Order matters: position 0 is the personal fragment and position 1 the company fragment,
     * matching the pager pages and the lookup in onActivityResult.
     */
    private List<BaseFragment> mAuthenticationFragment = new ArrayList<>();
    private AuthenticationInfoResultBean.AuthenticationInfoBean mAuthenticationInfoBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("认证");
        mLvXunApplication.addPartActivity(this);
        Intent intent = getIntent();
        // The launching intent must carry this extra, because it is dereferenced below and in
        // click without a null check.
        mAuthenticationInfoBean = (AuthenticationInfoResultBean.AuthenticationInfoBean) intent.getSerializableExtra("authenticationInfo");
        PersonalAuthenticationFragment personalAuthenticationFragment = new PersonalAuthenticationFragment();
        personalAuthenticationFragment.setAuthenticationInfo(mAuthenticationInfoBean);
        mAuthenticationFragment.add(personalAuthenticationFragment);
        CompanyAuthenticationFragment companyAuthenticationFragment = new CompanyAuthenticationFragment();
        companyAuthenticationFragment.setAuthenticationInfo(mAuthenticationInfoBean);
        mAuthenticationFragment.add(companyAuthenticationFragment);
        mPublicVpAdapter = new PublicVpAdapter(getSupportFragmentManager(), mAuthenticationFragment);
        mNsvp_authentication.setAdapter(mPublicVpAdapter);
        String approveType = mAuthenticationInfoBean.getApproveType();
        // An empty value, "0" or "1" opens the personal page, and "2" opens the company page. Any
        // other value leaves the pager on the adapter's default page. Passing false jumps to the
        // page without animation.
        if (OtherUtil.checkStr(approveType).equals("") || approveType.equals("0") || approveType.equals("1")) {
            mNsvp_authentication.setCurrentItem(0, false);
        } else if (approveType.equals("2")) {
            mNsvp_authentication.setCurrentItem(1, false);
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.ll_authentication_type})
    public void click(View view) {
        // An extra guard on top of the binding's debouncing listener: taps that OtherUtil judges
        // too fast are dropped.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.ll_authentication_type:
                String isApprove = mAuthenticationInfoBean.getIsApprove();
                // An isApprove of "1" or "3" locks the choice, and any other value lets the user
                // switch. For example, on page 0 a tap sets the label to 企业 and shows page 1.
                if (OtherUtil.checkStr(isApprove).equals("1")) {
                    showToast("账号已认证，不能修改");
                } else if (OtherUtil.checkStr(isApprove).equals("3")) {
                    showToast("账号认证中，暂时不能修改");
                } else {
                    if (mNsvp_authentication.getCurrentItem() == 0) {
                        mTv_authentication_type.setText("企业");
                        mNsvp_authentication.setCurrentItem(1, false);
                    } else {
                        mTv_authentication_type.setText("个人");
                        mNsvp_authentication.setCurrentItem(0, false);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = mNsvp_authentication.getCurrentItem();
        // The current pager index selects the fragment, so the result goes to the page the user is
        // on.
        mAuthenticationFragment.get(currentItem).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int initMyView() {
        return R.layout.activity_authentication;
    }

}
