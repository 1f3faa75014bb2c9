package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.fragment.FindFragment;
import com.lv.lvxun.fragment.LvXunFragment;
import com.lv.lvxun.fragment.MailListFragment;
import com.lv.lvxun.fragment.MineFragment;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页：旅讯、通讯录、发现、我的四个页面，以及各自的未读数
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.ll_main_modular)
    public LinearLayout mLl_main_modular;
    @BindView(R.id.tv_main_lvxun_msg_count)
    public TextView mTv_main_lvxun_msg_count;
    @BindView(R.id.tv_main_mail_list_msg_count)
    public TextView mTv_main_mail_list_msg_count;
    @BindView(R.id.tv_main_find_msg_count)
    public TextView mTv_main_find_msg_count;

    /**
     * Tab buttons in the order of mFragments.
     */
    private static final int[] TAB_IDS = {R.id.ll_main_lv, R.id.ll_main_mail_list, R.id.ll_main_find, R.id.ll_main_mine};

    private BaseFragment[] mFragments = new BaseFragment[TAB_IDS.length];
    private int mCurrentTab = -1;

    //会话未读数的观察者
    private Observer<List<RecentContact>> mRecentContactObserver;
    //好友申请未读数的观察者
    private Observer<Integer> mSysMsgUnreadCountChangedObserver;

    @Override
    protected int initMyView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showTab(0);

        mRecentContactObserver = new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> recentContacts) {
                showLvXunUnreadCount();
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentContactObserver, true);

        mSysMsgUnreadCountChangedObserver = new Observer<Integer>() {
            @Override
            public void onEvent(Integer unreadCount) {
                showMailListUnreadCount();
            }
        };
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(mSysMsgUnreadCountChangedObserver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLvXunUnreadCount();
        showMailListUnreadCount();
        getFindUnreadCount();
    }

    @OnClick({R.id.ll_main_lv, R.id.ll_main_mail_list, R.id.iv_main_add_ad, R.id.ll_main_find, R.id.ll_main_mine})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_main_lv:
                showTab(0);
                break;
            case R.id.ll_main_mail_list:
                showTab(1);
                break;
            case R.id.iv_main_add_ad://上传广告
                if (OtherUtil.isFastClick()) {
                    return;
                }
                startActivity(UploadAdActivity.class);
                overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
            case R.id.ll_main_find:
                showTab(2);
                break;
            case R.id.ll_main_mine:
                showTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * 显示第 index 个页面：第一次显示时添加，之后只切换显示和隐藏
     */
    private void showTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab != -1) {
            transaction.hide(mFragments[mCurrentTab]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            transaction.add(R.id.fl_main_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commit();
        mCurrentTab = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    private BaseFragment createFragment(int index) {
        switch (index) {
            case 0:
                return new LvXunFragment();
            case 1:
                return new MailListFragment();
            case 2:
                return new FindFragment();
            default:
                return new MineFragment();
        }
    }

    /**
     * 旅讯：会话未读消息数
     */
    private void showLvXunUnreadCount() {
        showCount(mTv_main_lvxun_msg_count, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    /**
     * 通讯录：新的好友申请数
     */
    private void showMailListUnreadCount() {
        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.AddFriend);
        showCount(mTv_main_mail_list_msg_count, NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountByType(types));
    }

    /**
     * 发现：收到的点赞和评论未读数
     */
    private void getFindUnreadCount() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            return;
        }
        OkHttpUtils.post()
                .url("http://api.app.example/api/getUserInfo")
                .addParams("accessToken", getAccessToken())
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(UserInfoResultBean response, int id) {
                        if (response.getCode() == 200 && mTv_main_find_msg_count != null) {
                            String unreadNum = OtherUtil.checkStr(response.getData().getUnreadNum());
                            showCount(mTv_main_find_msg_count, unreadNum.equals("") ? 0 : Integer.parseInt(unreadNum));
                            FindFragment findFragment = (FindFragment) mFragments[2];
                            if (findFragment != null && findFragment.isInitData()) {
                                findFragment.setUnReadMessageCount(unreadNum.equals("") ? "0" : unreadNum);
                            }
                        }
                    }
                });
    }

    private void showCount(TextView countView, int count) {
        if (count > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentContactObserver, false);
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(mSysMsgUnreadCountChangedObserver, false);
    }
}
