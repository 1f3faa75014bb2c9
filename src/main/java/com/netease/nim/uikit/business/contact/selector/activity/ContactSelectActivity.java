/*
 * Activity for picking several friends at once, with a name search, returning the chosen accounts
 * as a string list. onCreate builds mAccounts from the friend list, leaving out the accounts
 * passed in EXTRA_EXCLUDE and any friend on the blacklist. The search box rebuilds mShown from
 * mAccounts on every text change. Taps toggle accounts in mSelected, which keeps its state across
 * searches, and the OK button returns mSelected once it holds at least one account. The adapter
 * reads mShown for its rows and mSelected for the check marks.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.GlideUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.ArrayList;
import java.util.List;

/**
 * 从好友中多选联系人（可按名字搜索），已在列表中的帐号不显示；确定后返回所选帐号
 */
public class ContactSelectActivity extends AppCompatActivity {

    /**
     * This is the extra key under which the caller reads the ArrayList of chosen accounts.
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * The exclude list is optional, and a missing extra means no friend is left out.
     */
    private static final String EXTRA_EXCLUDE = "EXTRA_EXCLUDE";

    @BindView(R.id.tv_contact_select_title)
    TextView mTv_contact_select_title;
    @BindView(R.id.et_search_contact_select)
    EditText mEt_search_contact_select;
    @BindView(R.id.iv_search_contact_select_clear)
    ImageView mIv_search_contact_select_clear;

    /**
     * This view is looked up by hand in onCreate rather than bound, and its label shows the
     * selection count.
     */
    private TextView mTv_contact_select_ok;

    private Unbinder mUnbinder;

    /**
     * 可选的帐号
     */
    private final List<String> mAccounts = new ArrayList<>();

    /**
     * 搜索后显示的帐号
     */
    private final List<String> mShown = new ArrayList<>();

    /**
     * The field is an ArrayList because putStringArrayListExtra needs one, and it holds the
     * selection across searches so that filtering never drops a choice.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();

    private ContactAdapter mAdapter;

    /**
     * The title sets the header text, and exclude may be null.
     */
    public static void startForResult(Activity activity, String title, ArrayList<String> exclude, int requestCode) {
        Intent intent = new Intent(activity, ContactSelectActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putStringArrayListExtra(EXTRA_EXCLUDE, exclude);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_contact_select_activity);
        mUnbinder = ButterKnife.bind(this);
        mTv_contact_select_title.setText(getIntent().getStringExtra(EXTRA_TITLE));

        // The list is null when the caller passed no exclude list, and the check below allows for
        // that.
        List<String> exclude = getIntent().getStringArrayListExtra(EXTRA_EXCLUDE);
        FriendService friendService = NIMClient.getService(FriendService.class);
        for (String account : friendService.getFriendAccounts()) {
            // A friend is listed only if it is neither excluded nor blacklisted; for example, with
            // friends a, b, c, exclude [b] and c blacklisted, only a is listed.
            if ((exclude == null || !exclude.contains(account)) && !friendService.isInBlackList(account)) {
                mAccounts.add(account);
            }
        }
        // With no search text yet, every listed account is shown.
        mShown.addAll(mAccounts);

        RecyclerView list = (RecyclerView) findViewById(R.id.rv_contact_select);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter();
        list.setAdapter(mAdapter);

        mTv_contact_select_ok = (TextView) findViewById(R.id.tv_contact_select_ok);
        mTv_contact_select_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on OK with nothing selected does nothing, so the caller never receives an
                // empty list.
                if (mSelected.isEmpty()) {
                    return;
                }
                Intent intent = new Intent();
                // The accounts come back in the order they were tapped, not in list order.
                intent.putStringArrayListExtra(RESULT_DATA, mSelected);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // The label is set once here, before any tap, so it starts as the plain label with no
        // count.
        updateOk();

        // The clear icon starts hidden because the search box starts empty, and search keeps its
        // visibility in step with the text afterwards.
        mIv_search_contact_select_clear.setVisibility(View.GONE);
        mEt_search_contact_select.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed, so a box holding only spaces counts as
                // empty and shows everyone.
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void search(String keyword) {
        // The clear icon shows only while a keyword is set.
        mIv_search_contact_select_clear.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        // mShown is rebuilt from scratch on each call, so narrowing and widening the search both
        // work from the full mAccounts list.
        mShown.clear();
        for (String account : mAccounts) {
            // The match is a case-sensitive substring test on the display name; for example, the
            // keyword "an" matches "Dan" but not "ANN".
            if (keyword.isEmpty() || UserInfoHelper.getUserDisplayName(account).contains(keyword)) {
                mShown.add(account);
            }
        }
        // A full refresh is needed because both the rows and their count may have changed.
        mAdapter.notifyDataSetChanged();
    }

    private void updateOk() {
        // For example, three selected accounts give the label "确定(3)", and none give the plain
        // label.
        mTv_contact_select_ok.setText(mSelected.isEmpty() ? "确定" : "确定(" + mSelected.size() + ")");
    }

    /**
     * 清空搜索
     */
    @OnClick(R.id.iv_search_contact_select_clear)
    public void clear(View view) {
        // Emptying the box fires afterTextChanged, which calls search("") and so restores the full
        // list and hides this icon.
        mEt_search_contact_select.setText("");
    }

    @OnClick(R.id.iv_contact_select_title_bar_back)
    public void click(View view) {
        finish();
    }

    private class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_contact_select_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Rows index into mShown, the filtered list, not into mAccounts.
            final String account = mShown.get(position);
            GlideUtil.displayCirclrImage(ContactSelectActivity.this, UserInfoHelper.getAvatar(account), holder.mIv_avatar, R.drawable.nim_avatar_default);
            holder.mTv_name.setText(UserInfoHelper.getUserDisplayName(account));
            // The checkbox is taken from mSelected on every bind, so a reused holder or a new
            // search shows the correct state.
            holder.mCb_select.setChecked(mSelected.contains(account));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap toggles membership, so tapping the same row twice leaves it
                    // unselected.
                    if (mSelected.contains(account)) {
                        mSelected.remove(account);
                    } else {
                        mSelected.add(account);
                    }
                    // The checkbox is updated directly instead of rebinding the row, and the OK
                    // label count is refreshed right after.
                    holder.mCb_select.setChecked(mSelected.contains(account));
                    updateOk();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mIv_avatar;
            TextView mTv_name;
            CheckBox mCb_select;

            ViewHolder(View itemView) {
                super(itemView);
                mIv_avatar = (ImageView) itemView.findViewById(R.id.iv_contact_select_avatar);
                mTv_name = (TextView) itemView.findViewById(R.id.tv_contact_select_name);
                mCb_select = (CheckBox) itemView.findViewById(R.id.cb_contact_select);
            }
        }
    }
}
