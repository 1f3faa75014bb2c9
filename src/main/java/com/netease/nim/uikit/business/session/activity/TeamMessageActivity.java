/*
 * Team-chat screen built on the base activity. It supplies the team session type and layout, shows
 * the team name and adds @-mentions. Typing a single @ opens a member picker, and its result comes
 * back through onActivityResult. That method handles the picker's request code itself and passes
 * every other code to the base class for the more-panel actions.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import com.netease.nim.uikit.business.team.activity.NormalTeamInfoActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 群聊界面：标题为群名，更多打开群资料；输入 @ 时选择要提醒的群成员
 */
public class TeamMessageActivity extends BaseMessageActivity {

    /**
     * Handled here before the base class sees it; the base decoding would map it to index -1 and
     * drop it.
     */
    private static final int REQUEST_AIT = 1;

    @BindView(R.id.tv_team_chat_name_post)
    TextView mTv_team_chat_name_post;

    public static void start(Context context, String teamId, SessionCustomization customization, IMMessage anchor) {
        context.startActivity(makeIntent(context, TeamMessageActivity.class, teamId, customization, anchor));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_team_activity;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super must run first because mEt_message_input is only assigned in the base onCreate.
        super.onCreate(savedInstanceState);
        mEt_message_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 刚输入了一个 @
                if (count == 1 && s.charAt(start) == '@') {
                    // count == 1 limits this to a single typed character, so pasting text that
                    // contains @ does not open the picker.
                    AitContactSelectorActivity.start(TeamMessageActivity.this, mSessionId, REQUEST_AIT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initTitle() {
        Team team = NimUIKit.getTeamProvider().getTeamById(mSessionId);
        // Falls back to the raw team id when the team is not known locally.
        mTv_team_chat_name_post.setText(team != null ? team.getName() : mSessionId);
    }

    @Override
    protected void onResume() {
        // The title is read again here as well as in onCreate.
        super.onResume();
        // 群名可能在群资料里改过
        initTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_AIT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String account = data.getStringExtra(AitContactSelectorActivity.RESULT_DATA);
                // getSelectionStart is -1 when there is no cursor, so the clamp to 0 then inserts
                // at the start. The display name and a trailing space go in at the cursor.
                int cursor = mEt_message_input.getSelectionStart();
                mEt_message_input.getText().insert(Math.max(cursor, 0), UserInfoHelper.getUserDisplayName(account) + " ");
            }
            // The mention request is consumed here whatever its result, so the base class never
            // sees it.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_team_chat_title_bar_back)
    public void click(View view) {
        finish();
    }

    @OnClick(R.id.iv_team_chat_title_bar_more)
    public void more(View view) {
        // Opens the team info screen for this team id.
        NormalTeamInfoActivity.start(this, mSessionId);
    }
}
