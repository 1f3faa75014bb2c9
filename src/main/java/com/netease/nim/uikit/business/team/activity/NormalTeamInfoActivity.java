/*
 * Shows a team's settings screen: its name, a grid of member avatars ending in an add tile, an
 * entry to the team's pictures and videos, and two local switches for notification and pinning.
 * Members load asynchronously into mMembers, and the grid is rebuilt from that list each time.
 * Renaming and adding members go through child screens; onActivityResult tells them apart by
 * request code. It either updates the name label, or sends the chosen accounts to the team service
 * and reloads the members on success. The switches are stored only through TeamSettings.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lv.lvxun.activity.InputActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.WatchPicAndVideoMenuActivity;
import com.netease.nim.uikit.business.team.TeamSettings;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.GlideUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料：成员（可添加）、群名称（可修改）、聊天图片和视频、消息提醒、聊天置顶
 */
public class NormalTeamInfoActivity extends AppCompatActivity {

    /**
     * Intent key for the team id, written by start and read in onCreate.
     */
    private static final String EXTRA_ID = "EXTRA_ID";

    /**
     * Request codes that onActivityResult uses to tell the name editor from the member picker.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_ADD_MEMBER = 2;

    @BindView(R.id.tv_team_info_name_post)
    TextView mTv_team_info_name_post;
    @BindView(R.id.iv_team_info_message_notify)
    ImageView mIv_team_info_message_notify;
    @BindView(R.id.iv_team_info_chat_top)
    ImageView mIv_team_info_chat_top;
    @BindView(R.id.ll_team_info_chat_top)
    LinearLayout mLl_team_info_chat_top;
    @BindView(R.id.v_team_info_chat_top)
    View mV_team_info_chat_top;

    /**
     * Found with findViewById in onCreate and filled by showMembers.
     */
    private GridLayout mGl_team_info_members;

    private Unbinder mUnbinder;

    /**
     * Team id from the intent; every service call and setting here is keyed by it.
     */
    private String mTeamId;

    /**
     * Accounts of the current members, replaced on each successful load and handed to the contact
     * picker.
     */
    private final ArrayList<String> mMembers = new ArrayList<>();

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, NormalTeamInfoActivity.class);
        intent.putExtra(EXTRA_ID, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_info_activity);
        mUnbinder = ButterKnife.bind(this);
        mTeamId = getIntent().getStringExtra(EXTRA_ID);
        mGl_team_info_members = (GridLayout) findViewById(R.id.gl_team_info_members);

        // Read from the local team provider; a missing team leaves the name blank.
        Team team = NimUIKit.getTeamProvider().getTeamById(mTeamId);
        mTv_team_info_name_post.setText(team != null ? team.getName() : "");
        // The switch icons show the stored settings before any click.
        updateSwitches();
        findViewById(R.id.ll_team_info_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editName();
            }
        });
        findViewById(R.id.ll_team_info_pic_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the team id and session type, unlike the message-based start used by the
                // picture holder.
                WatchPicAndVideoMenuActivity.start(NormalTeamInfoActivity.this, mTeamId, SessionTypeEnum.Team);
            }
        });
        // Members arrive later through the callback, and the grid stays empty until then.
        loadMembers();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void loadMembers() {
        NIMClient.getService(TeamService.class).queryMemberList(mTeamId).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> members) {
                // Cleared first so that a reload after adding members does not repeat accounts.
                mMembers.clear();
                for (TeamMember member : members) {
                    mMembers.add(member.getAccount());
                }
                showMembers();
            }

            @Override
            public void onFailed(int code) {
                // On failure the grid keeps whatever it showed before.
                ToastHelper.showToast(NormalTeamInfoActivity.this, "获取群成员失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(NormalTeamInfoActivity.this, "获取群成员失败");
            }
        });
    }

    /**
     * 成员头像和名字，最后是添加成员
     */
    private void showMembers() {
        // Every tile, including the old add tile, is removed before rebuilding.
        mGl_team_info_members.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String account : mMembers) {
            View item = inflater.inflate(R.layout.nim_team_member_item, mGl_team_info_members, false);
            GlideUtil.displayCirclrImage(this, UserInfoHelper.getAvatar(account),
                    (ImageView) item.findViewById(R.id.iv_team_member_avatar), R.drawable.nim_avatar_default);
            ((TextView) item.findViewById(R.id.tv_team_member_name)).setText(UserInfoHelper.getUserDisplayName(account));
            mGl_team_info_members.addView(item);
        }
        // The add tile reuses the member layout with a plus image and is always placed last.
        View add = inflater.inflate(R.layout.nim_team_member_item, mGl_team_info_members, false);
        ((ImageView) add.findViewById(R.id.iv_team_member_avatar)).setImageResource(R.drawable.nim_team_member_add);
        ((TextView) add.findViewById(R.id.tv_team_member_name)).setText("添加");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current member list goes to the picker, and the result returns under
                // REQUEST_ADD_MEMBER.
                ContactSelectActivity.startForResult(NormalTeamInfoActivity.this, "添加群成员", mMembers, REQUEST_ADD_MEMBER);
            }
        });
        mGl_team_info_members.addView(add);
    }

    private void editName() {
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("title", "群名称");
        intent.putExtra("maxLength", 20);
        intent.putExtra("height", "low");
        // These extras set up InputActivity: a 20-character limit, the current name as starting
        // text, and the team id. The new name comes back in EXTRA_DATA.
        intent.putExtra("text", mTv_team_info_name_post.getText().toString());
        intent.putExtra("hint", "请输入群名称");
        intent.putExtra("inputFlag", "setGroupName");
        intent.putExtra("EXTRA_TID", mTeamId);
        startActivityForResult(intent, REQUEST_NAME);
    }

    private void addMembers(final List<String> accounts) {
        NIMClient.getService(TeamService.class).addMembers(mTeamId, accounts).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> param) {
                ToastHelper.showToast(NormalTeamInfoActivity.this, "添加成功");
                // Reloading refreshes mMembers and the grid so they include the added accounts.
                loadMembers();
            }

            @Override
            public void onFailed(int code) {
                // Failure code 802 gets a no-permission message; any other code gets a general
                // one.
                ToastHelper.showToast(NormalTeamInfoActivity.this, code == 802 ? "没有权限" : "添加失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(NormalTeamInfoActivity.this, "添加失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_NAME) {
            // Only the label is updated here; this class makes no rename call of its own.
            mTv_team_info_name_post.setText(data.getStringExtra("EXTRA_DATA"));
        } else if (requestCode == REQUEST_ADD_MEMBER) {
            ArrayList<String> accounts = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
            // An empty selection sends nothing to the server.
            if (accounts != null && !accounts.isEmpty()) {
                addMembers(accounts);
            }
        }
    }

    private void updateSwitches() {
        // Shared by onCreate and both toggles to keep the icons in step with the stored values.
        mIv_team_info_message_notify.setImageResource(TeamSettings.isNotify(mTeamId) ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
        mIv_team_info_chat_top.setImageResource(TeamSettings.isSticky(mTeamId) ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
    }

    /**
     * 消息提醒开关
     */
    @OnClick(R.id.iv_team_info_message_notify)
    public void messageNotify(View view) {
        // Reads the stored value, writes its negation, then redraws. For example, a team with no
        // stored value starts on and becomes off after one tap.
        TeamSettings.setNotify(mTeamId, !TeamSettings.isNotify(mTeamId));
        updateSwitches();
    }

    /**
     * 聊天置顶开关
     */
    @OnClick(R.id.iv_team_info_chat_top)
    public void stick(View view) {
        // The same toggle for pinning, which starts off.
        TeamSettings.setSticky(mTeamId, !TeamSettings.isSticky(mTeamId));
        updateSwitches();
    }

    @OnClick(R.id.iv_team_info_title_bar_back)
    public void click(View view) {
        finish();
    }
}
