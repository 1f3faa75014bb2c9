/*
 * Single-chat screen. The base class handles the messaging, and this class supplies the P2P
 * session type and layout, fills the title bar from the peer's user info and wires the back and
 * more buttons.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.activity.UserHomeActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 单聊界面：标题为对方的“姓名-职务”和公司，更多打开对方主页
 */
public class P2PMessageActivity extends BaseMessageActivity {

    /**
     * Bound by the ButterKnife call in the base onCreate, which runs before initTitle reads these
     * fields.
     */
    @BindView(R.id.tv_p2p_chat_name_post)
    TextView mTv_p2p_chat_name_post;
    @BindView(R.id.tv_p2p_chat_company)
    TextView mTv_p2p_chat_company;

    public static void start(Context context, String account, SessionCustomization customization, IMMessage anchor) {
        context.startActivity(makeIntent(context, P2PMessageActivity.class, account, customization, anchor));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_p2p_activity;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        // Makes the base class treat mSessionId as the peer's account and filter incoming messages
        // to P2P ones.
        return SessionTypeEnum.P2P;
    }

    @Override
    protected void initTitle() {
        String name = UserInfoHelper.getUserDisplayName(mSessionId);
        String duty = UserInfoHelper.getExtension(mSessionId, "duty");
        // Shows "name-duty" when a duty extension exists and only the name otherwise, so name A
        // and duty B give "A-B".
        mTv_p2p_chat_name_post.setText(TextUtils.isEmpty(duty) ? name : name + "-" + duty);
        // The company line comes from the "company" extension of the same user.
        mTv_p2p_chat_company.setText(UserInfoHelper.getExtension(mSessionId, "company"));
    }

    @OnClick(R.id.iv_p2p_chat_title_bar_back)
    public void click(View view) {
        finish();
    }

    @OnClick(R.id.iv_p2p_chat_title_bar_more)
    public void moreClick(View view) {
        // Opens the peer's home page, passing the session id, which is the peer's account, as
        // "uid".
        Intent intent = new Intent(this, UserHomeActivity.class);
        intent.putExtra("uid", mSessionId);
        startActivity(intent);
    }
}
