/*
 * Shows the received likes and the received comments as two pages. The pages are fragments in a
 * ViewPager with a tab strip on top. Each fragment is given its title before it goes into the
 * list, and the adapter is set before setupWithViewPager links the tab strip to the pager.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lv.lvxun.R;
import com.lv.lvxun.adapter.PublicVpAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.fragment.ReceivedCommentFragment;
import com.lv.lvxun.fragment.ReceivedZanFragment;
import com.lv.lvxun.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.vp_message)
    public ViewPager mVp_message;
    @BindView(R.id.xtl_message)
    public XTabLayout mXtl_message;

    private PublicVpAdapter mPublicVpAdapter;

    private List<BaseFragment> messageFragment = new ArrayList<>();

    @Override
    protected int initMyView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);
        initTitleBarName("消息");

        ReceivedZanFragment receivedZanFragment = new ReceivedZanFragment();
        ReceivedCommentFragment receivedCommentFragment = new ReceivedCommentFragment();
        receivedZanFragment.setFragmentTitle("收到的点赞");
        receivedCommentFragment.setFragmentTitle("收到的评论");
        // The order of adding sets the page order: likes first, comments second.
        messageFragment.add(receivedZanFragment);
        messageFragment.add(receivedCommentFragment);

        mPublicVpAdapter = new PublicVpAdapter(getSupportFragmentManager(), messageFragment);
        mVp_message.setAdapter(mPublicVpAdapter);
        // This must come after setAdapter, so the tab strip is built from a pager that already has
        // its pages.
        mXtl_message.setupWithViewPager(mVp_message);
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {

        // A click judged too fast by OtherUtil.isFastClick is ignored. This check is on top of the
        // debouncing the binding's listener already does.
        if (OtherUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }
}
