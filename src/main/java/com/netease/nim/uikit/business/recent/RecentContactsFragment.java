/*
 * Fragment that shows the recent sessions, loading the full list on each resume and merging live
 * changes reported by the SDK observer. Both paths write to the shared mRecents list and then call
 * refresh, which sorts the list, redraws it, toggles the empty view and reports the total unread
 * count. Sticky team sessions come first and the rest follow newest first. Row taps, message
 * digests for tip and custom messages, and load and unread events go to an optional
 * RecentContactsCallback, and every use of it is null-checked. The observer is registered in
 * onCreateView and removed in onDestroyView.
 */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.TeamSettings;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.GlideUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 最近联系人（会话）列表：置顶的群在前，其余按最后一条消息的时间倒序；
 * 会话有新消息时更新，点击交给 RecentContactsCallback
 */
public class RecentContactsFragment extends Fragment {

    private RecyclerView mRv_recent_contacts;
    private TextView mTv_recent_contacts_empty;

    /**
     * This list is shared by the initial load, the change observer and the adapter, and refresh
     * re-sorts it in place before each redraw.
     */
    private final List<RecentContact> mRecents = new ArrayList<>();

    private RecentContactsAdapter mAdapter;

    private RecentContactsCallback mCallback;

    /**
     * Each changed session is matched by session type and contact id; a match replaces the old
     * entry and an unknown session is appended, so no session ever appears twice.
     */
    private final Observer<List<RecentContact>> mRecentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            for (RecentContact recent : changed) {
                int index = indexOf(recent);
                if (index >= 0) {
                    mRecents.set(index, recent);
                } else {
                    mRecents.add(recent);
                }
            }
            // The list is updated even when the view is gone, but refresh then skips the redraw.
            refresh();
        }
    };

    /**
     * The callback is optional; while it is null, taps, load events and unread counts are ignored
     * and default digests are used.
     */
    public void setCallback(RecentContactsCallback callback) {
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_recent_contacts_fragment, container, false);
        mRv_recent_contacts = (RecyclerView) view.findViewById(R.id.rv_recent_contacts);
        mTv_recent_contacts_empty = (TextView) view.findViewById(R.id.tv_recent_contacts_empty);
        mRv_recent_contacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecentContactsAdapter();
        mRv_recent_contacts.setAdapter(mAdapter);
        // Registration here is paired with the removal in onDestroyView, so the observer lives
        // exactly as long as the view.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentObserver, true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole list is queried again on every resume, replacing whatever the observer merged
        // while the fragment was paused.
        loadRecentContacts();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentObserver, false);
        super.onDestroyView();
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                // The result can arrive after the view is destroyed, and in that case it is
                // dropped.
                if (getView() == null) {
                    return;
                }
                // The list is cleared before adding, so the query result fully replaces the old
                // list instead of adding duplicates.
                mRecents.clear();
                mRecents.addAll(recents);
                refresh();
                if (mCallback != null) {
                    mCallback.onRecentContactsLoaded();
                }
            }

            // A failed load leaves the current list as it is.
            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void refresh() {
        // Without a view there is no adapter or empty label to update, so the sort and the unread
        // report are skipped too.
        if (getView() == null) {
            return;
        }
        // For example, a sticky team with time 100 sorts before a normal chat with time 200, and
        // two normal chats with times 100 and 200 sort as 200 first.
        Collections.sort(mRecents, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                boolean stickyA = isSticky(a);
                boolean stickyB = isSticky(b);
                if (stickyA != stickyB) {
                    return stickyA ? -1 : 1;
                }
                // The arguments are reversed so that a larger timestamp, a newer message, comes
                // first.
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        mAdapter.notifyDataSetChanged();
        mTv_recent_contacts_empty.setVisibility(mRecents.isEmpty() ? View.VISIBLE : View.GONE);
        // The total is summed over every session, including sticky ones, so a count of 3 in one
        // chat and 2 in another reports 5.
        int unread = 0;
        for (RecentContact recent : mRecents) {
            unread += recent.getUnreadCount();
        }
        if (mCallback != null) {
            mCallback.onUnreadCountChange(unread);
        }
    }

    private boolean isSticky(RecentContact recent) {
        // Only team sessions can be sticky, and the flag comes from TeamSettings keyed by the team
        // id.
        return recent.getSessionType() == SessionTypeEnum.Team && TeamSettings.isSticky(recent.getContactId());
    }

    private int indexOf(RecentContact recent) {
        for (int i = 0; i < mRecents.size(); i++) {
            RecentContact item = mRecents.get(i);
            // The contact id alone is not enough, because a person and a team could share an id;
            // the session type must match too.
            if (item.getSessionType() == recent.getSessionType() && TextUtils.equals(item.getContactId(), recent.getContactId())) {
                return i;
            }
        }
        // The value -1 tells the observer to append the session.
        return -1;
    }

    /**
     * 会话的摘要
     */
    private String getDigest(RecentContact recent) {
        // Media types get a fixed label, tip and custom types let the callback override their
        // digest, and any other type shows the raw content.
        String digest;
        MsgTypeEnum type = recent.getMsgType();
        if (type == MsgTypeEnum.image) {
            digest = "[图片]";
        } else if (type == MsgTypeEnum.video) {
            digest = "[视频]";
        } else if (type == MsgTypeEnum.location) {
            digest = "[位置]";
        } else if (type == MsgTypeEnum.file) {
            digest = "[文件]";
        } else if (type == MsgTypeEnum.tip) {
            // A null from the callback, or no callback at all, falls back to the tip's own
            // content.
            digest = mCallback != null ? mCallback.getDigestOfTipMsg(recent) : null;
            if (digest == null) {
                digest = recent.getContent();
            }
        } else if (type == MsgTypeEnum.custom) {
            MsgAttachment attachment = recent.getAttachment();
            // A null from the callback, or no callback at all, falls back to a generic
            // custom-message label.
            digest = mCallback != null ? mCallback.getDigestOfAttachment(recent, attachment) : null;
            if (digest == null) {
                digest = "[自定义消息]";
            }
        } else {
            digest = recent.getContent();
        }
        // 群聊显示发送人
        if (recent.getSessionType() == SessionTypeEnum.Team && type != MsgTypeEnum.tip && !TextUtils.isEmpty(recent.getFromAccount())) {
            // Tip messages get no sender prefix, so a team image message from Tom reads "Tom：[图片]"
            // with a full-width colon.
            digest = UserInfoHelper.getUserDisplayName(recent.getFromAccount()) + "：" + digest;
        }
        return digest;
    }

    private static String formatTime(long time) {
        // A message from today shows hour and minute, and an older one shows month and day only.
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private class RecentContactsAdapter extends RecyclerView.Adapter<RecentContactsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_contact_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final RecentContact recent = mRecents.get(position);
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                // A team whose info is not found falls back to showing its raw id as the name.
                Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
                holder.mTv_name.setText(team != null ? team.getName() : recent.getContactId());
                // Team rows always show the fixed group avatar, which is used as both the image
                // and the placeholder.
                GlideUtil.displayCirclrImage(getActivity(), R.drawable.nim_avatar_group, holder.mIv_avatar, R.drawable.nim_avatar_group);
            } else {
                holder.mTv_name.setText(UserInfoHelper.getUserDisplayName(recent.getContactId()));
                GlideUtil.displayCirclrImage(getActivity(), UserInfoHelper.getAvatar(recent.getContactId()), holder.mIv_avatar, R.drawable.nim_avatar_default);
            }
            holder.mTv_digest.setText(getDigest(recent));
            holder.mTv_time.setText(formatTime(recent.getTime()));
            int unread = recent.getUnreadCount();
            // The badge is hidden at zero unread, shows the exact count up to 99, and shows "99+"
            // from 100 upward, so 150 unread display as "99+".
            holder.mTv_unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.mTv_unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            // Resource id 0 clears the background, so a reused holder does not keep the sticky
            // highlight from an earlier row.
            holder.itemView.setBackgroundResource(isSticky(recent) ? R.drawable.nim_recent_sticky_bg : 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // The captured session is passed, so the tap reports the row that was
                        // bound, even after the list is later re-sorted.
                        mCallback.onItemClick(recent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecents.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mIv_avatar;
            TextView mTv_name;
            TextView mTv_digest;
            TextView mTv_time;
            TextView mTv_unread;

            ViewHolder(View itemView) {
                super(itemView);
                mIv_avatar = (ImageView) itemView.findViewById(R.id.iv_recent_contact_avatar);
                mTv_name = (TextView) itemView.findViewById(R.id.tv_recent_contact_name);
                mTv_digest = (TextView) itemView.findViewById(R.id.tv_recent_contact_digest);
                mTv_time = (TextView) itemView.findViewById(R.id.tv_recent_contact_time);
                mTv_unread = (TextView) itemView.findViewById(R.id.tv_recent_contact_unread);
            }
        }
    }
}
