/*
 * Activity that lists the members of one team and returns the account the user taps as its result.
 * start passes the team id in the intent and launches the activity for a result. onCreate sets an
 * empty adapter, then fills the shared mMembers list from an asynchronous member query and
 * refreshes the adapter. Tapping a row sets RESULT_OK with that account under RESULT_DATA and
 * finishes. The back button finishes without setting a result.
 */
package com.netease.nim.uikit.business.ait.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.GlideUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要 @ 的群成员，返回其帐号
 */
public class AitContactSelectorActivity extends AppCompatActivity {

    /**
     * This is the extra key under which the caller reads the chosen account in onActivityResult.
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    private static final String EXTRA_ID = "EXTRA_ID";

    @BindView(R.id.tv_title_bar_name)
    TextView mTv_title_bar_name;

    private Unbinder mUnbinder;

    /**
     * The list starts empty and is filled only in the member query callback, so the list view
     * shows no rows until that callback runs.
     */
    private final List<String> mMembers = new ArrayList<>();

    /**
     * The caller receives the result in its own onActivityResult under requestCode, and the team
     * id travels in EXTRA_ID.
     */
    public static void start(Activity activity, String teamId, int requestCode) {
        Intent intent = new Intent(activity, AitContactSelectorActivity.class);
        intent.putExtra(EXTRA_ID, teamId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_ait_contact_selector_activity);
        // The binding is kept so onDestroy can release the views bound here.
        mUnbinder = ButterKnife.bind(this);
        mTv_title_bar_name.setText("选择提醒的人");

        RecyclerView list = (RecyclerView) findViewById(R.id.rv_ait_contact);
        list.setLayoutManager(new LinearLayoutManager(this));
        final MemberAdapter adapter = new MemberAdapter();
        list.setAdapter(adapter);

        // The query runs asynchronously, so onCreate returns before any member is known.
        NIMClient.getService(TeamService.class).queryMemberList(getIntent().getStringExtra(EXTRA_ID)).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> members) {
                // Only the account of each member is kept; names and avatars are looked up again
                // for each row as it binds.
                for (TeamMember member : members) {
                    mMembers.add(member.getAccount());
                }
                // A full refresh is used because the whole list was just filled.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
                // On failure the list stays empty and only a toast reports it; both failure paths
                // show the same message.
                ToastHelper.showToast(AitContactSelectorActivity.this, "获取群成员失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(AitContactSelectorActivity.this, "获取群成员失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The views are unbound before the activity is torn down.
        mUnbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.iv_title_bar_back)
    public void back(View view) {
        // Finishing without setResult leaves the result at Activity.RESULT_CANCELED, so the caller
        // receives no account.
        finish();
    }

    private class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_ait_contact_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The account is captured as final so the click listener returns the account of the
            // row that was bound, even after the holder is reused.
            final String account = mMembers.get(position);
            GlideUtil.displayCirclrImage(AitContactSelectorActivity.this, UserInfoHelper.getAvatar(account), holder.mIv_avatar, R.drawable.nim_avatar_default);
            holder.mTv_name.setText(UserInfoHelper.getUserDisplayName(account));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_DATA, account);
                    // Exactly one account is returned for each pick, and the activity closes at
                    // once.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMembers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mIv_avatar;
            TextView mTv_name;

            ViewHolder(View itemView) {
                super(itemView);
                // The views are looked up once for each holder rather than on every bind.
                mIv_avatar = (ImageView) itemView.findViewById(R.id.iv_ait_contact_avatar);
                mTv_name = (TextView) itemView.findViewById(R.id.tv_ait_contact_name);
            }
        }
    }
}
