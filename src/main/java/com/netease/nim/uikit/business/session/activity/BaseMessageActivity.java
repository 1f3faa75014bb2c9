/*
 * Hosts a chat session: a message list backed by one shared in-memory list, a text input with a
 * send button, and a grid of extra actions opened by a more button. onCreate binds the views, lets
 * the subclass set the title, builds the list and panel, registers two SDK observers and only then
 * loads the first page, so messages arriving during the load are merged rather than lost. Sent and
 * received messages are appended to the shared list and matched by uuid, which keeps duplicates
 * out and lets status changes reach the right row. Subclasses supply the layout, the session type
 * and the title.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面（单聊、群聊共用）：消息列表、文字输入栏、更多面板。
 * 进入时加载最近的消息（或从 anchor 开始），滑到顶部加载更早的消息；
 * 收到本会话的消息时加到列表末尾，并把会话标为已读。
 */
public abstract class BaseMessageActivity extends AppCompatActivity {

    /**
     * Intent extra keys written by makeIntent and read back in onCreate.
     */
    protected static final String EXTRA_ACCOUNT = "account";
    protected static final String EXTRA_CUSTOMIZATION = "customization";
    protected static final String EXTRA_ANCHOR = "anchor";

    /**
     * 每次加载的消息条数
     */
    private static final int LOAD_LIMIT = 20;

    /**
     * Account or team id of the open session. Together with getSessionType it decides which
     * incoming messages belong here.
     */
    protected String mSessionId;

    protected SessionCustomization mCustomization;

    /**
     * Message at which to open the history, or null to open at the latest page.
     */
    private IMMessage mAnchor;

    private Unbinder mUnbinder;

    protected RecyclerView mRv_message_list;
    protected EditText mEt_message_input;
    protected TextView mTv_message_send;
    protected ImageView mIv_message_more;
    protected GridLayout mGl_message_actions;

    /**
     * Rows of the list, oldest first, since older pages are queried from index 0 and new messages
     * are appended. The adapter is built on this list, so every change here is followed by an
     * adapter notify call.
     */
    private final List<IMMessage> mMessages = new ArrayList<>();

    private BaseMultiItemFetchLoadAdapter mAdapter;

    /**
     * Buttons of the more panel. A button's index in this list is the position onActivityResult
     * decodes to send a result back to it.
     */
    private List<BaseAction> mActions;

    /**
     * 收到消息
     */
    private final Observer<List<IMMessage>> mIncomingObserver = new Observer<List<IMMessage>>() {
        // Only messages of this session whose uuid is not already listed are appended. The
        // refresh, the scroll and the unread reset run once per batch, and only if something was
        // added.
        @Override
        public void onEvent(List<IMMessage> messages) {
            boolean added = false;
            for (IMMessage message : messages) {
                if (isMyMessage(message) && indexOf(message) < 0) {
                    mMessages.add(message);
                    added = true;
                }
            }
            if (added) {
                mAdapter.notifyDataSetChanged();
                scrollToBottom();
                NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId, getSessionType());
            }
        }
    };

    /**
     * 自己发出的消息状态变化（发送成功、失败）
     */
    private final Observer<IMMessage> mStatusObserver = new Observer<IMMessage>() {
        // Puts the updated message object into the row with the same uuid. Messages not in the
        // list are ignored.
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOf(message);
            if (index >= 0) {
                mMessages.set(index, message);
                mAdapter.notifyItemChanged(index);
            }
        }
    };

    /**
     * Builds the intent used by the subclasses' start methods. FLAG_ACTIVITY_NEW_TASK is added
     * when the caller is not an activity, because Android requires it when starting an activity
     * from such a context.
     */
    protected static Intent makeIntent(Context context, Class<?> clazz, String sessionId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    protected abstract int getContentViewId();

    /**
     * Also decides the adapter's team mode and which incoming messages count as this session's.
     */
    public abstract SessionTypeEnum getSessionType();

    /**
     * 标题栏
     */
    protected abstract void initTitle();

    public String getSessionId() {
        return mSessionId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // ButterKnife binds the runtime class, so subclass @BindView fields are ready before
        // initTitle uses them.
        mUnbinder = ButterKnife.bind(this);

        mSessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        mCustomization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        mAnchor = (IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR);

        mRv_message_list = (RecyclerView) findViewById(R.id.rv_message_list);
        mEt_message_input = (EditText) findViewById(R.id.et_message_input);
        mTv_message_send = (TextView) findViewById(R.id.tv_message_send);
        mIv_message_more = (ImageView) findViewById(R.id.iv_message_more);
        mGl_message_actions = (GridLayout) findViewById(R.id.gl_message_actions);

        // Order matters here. initMessageList creates mAdapter, which sendMessage and both
        // observers use, and loadMessages runs only after the observers are registered.
        initTitle();
        initMessageList();
        initInputPanel();

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mIncomingObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(mStatusObserver, true);
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the unread count every time the screen returns to the foreground, not only on
        // first open.
        NIMClient.getService(MsgService.class).clearUnreadCount(mSessionId, getSessionType());
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same instances that onCreate registered, so the callbacks stop touching
        // the list once the screen is gone.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mIncomingObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(mStatusObserver, false);
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void initMessageList() {
        mAdapter = new BaseMultiItemFetchLoadAdapter(mMessages, getSessionType() == SessionTypeEnum.Team);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);
        mRv_message_list.setLayoutManager(layoutManager);
        mRv_message_list.setAdapter(mAdapter);
        mAdapter.setFetchMoreListener(new BaseMultiItemFetchLoadAdapter.FetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                // With nothing loaded there is no oldest message to query from, so fetching ends
                // with no more pages.
                if (mMessages.isEmpty()) {
                    mAdapter.fetchMoreComplete(null, false);
                    return;
                }
                // The oldest listed message is the anchor for the next older page.
                queryMessages(mMessages.get(0), QueryDirectionEnum.QUERY_OLD, new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> older) {
                        // A full page means more may exist. If 20 come back, fetching stays on; if
                        // 7 come back, it ends.
                        mAdapter.fetchMoreComplete(older, older.size() >= LOAD_LIMIT);
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failure still reports that more pages exist, so scrolling up again
                        // retries.
                        mAdapter.fetchMoreComplete(null, true);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        mAdapter.fetchMoreComplete(null, true);
                    }
                });
            }
        });
        // 点击列表时收起键盘和更多面板
        mRv_message_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // Returns false so the list still gets the touch and can scroll.
                hideInputPanel();
                return false;
            }
        });
    }

    private void initInputPanel() {
        mTv_message_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEt_message_input.getText().toString();
                // Input that is only whitespace is not sent. Any other text is sent untrimmed,
                // with its spaces kept.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                sendMessage(MessageBuilder.createTextMessage(mSessionId, getSessionType(), text));
                mEt_message_input.setText("");
            }
        });
        mIv_message_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel. When opening it, the keyboard is hidden first.
                if (mGl_message_actions.getVisibility() == View.VISIBLE) {
                    mGl_message_actions.setVisibility(View.GONE);
                } else {
                    hideKeyboard();
                    mGl_message_actions.setVisibility(View.VISIBLE);
                }
            }
        });
        mEt_message_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input field closes the more panel.
                mGl_message_actions.setVisibility(View.GONE);
            }
        });

        // 更多面板：没有定制时用 UIKit 自带的图片、视频、位置
        if (mCustomization != null && mCustomization.actions != null) {
            // A customization's action list replaces the defaults entirely; if that list is empty,
            // the panel has no buttons.
            mActions = mCustomization.actions;
        } else {
            mActions = new ArrayList<>();
            mActions.add(new ImageAction());
            mActions.add(new VideoAction());
            mActions.add(new LocationAction());
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mActions.size(); i++) {
            final BaseAction action = mActions.get(i);
            // i is the action's position in mActions, the same position onActivityResult decodes
            // to find it.
            action.setContainer(this, i);
            View item = inflater.inflate(R.layout.nim_message_action_item, mGl_message_actions, false);
            ((ImageView) item.findViewById(R.id.iv_message_action_icon)).setImageResource(action.getIconResId());
            ((TextView) item.findViewById(R.id.tv_message_action_title)).setText(action.getTitleId());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            mGl_message_actions.addView(item);
        }
        // With no actions at all, the more button is hidden.
        mIv_message_more.setVisibility(mActions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 进入时的消息：最近的一页；有 anchor 时为 anchor 之前的一页、anchor 及其后的消息
     */
    private void loadMessages() {
        // Without an anchor, an empty message dated Long.MAX_VALUE is later than any real message,
        // so querying older messages from it gives the newest page.
        IMMessage anchor = mAnchor != null ? mAnchor : MessageBuilder.createEmptyMessage(mSessionId, getSessionType(), Long.MAX_VALUE);
        queryMessages(anchor, QueryDirectionEnum.QUERY_OLD, new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(final List<IMMessage> older) {
                if (mAnchor == null) {
                    // hasMore uses the same full-page rule as fetching, and -1 means scroll to the
                    // bottom.
                    showFirstPage(older, older.size() >= LOAD_LIMIT, -1);
                    return;
                }
                // With an anchor, all messages after it are fetched at once. The list then becomes
                // the older page, then the anchor, then the newer messages.
                queryMessages(mAnchor, QueryDirectionEnum.QUERY_NEW, new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> newer) {
                        List<IMMessage> page = new ArrayList<>(older);
                        page.add(mAnchor);
                        page.addAll(newer);
                        // The anchor comes right after the older page, so older.size() is its row:
                        // 20 older messages put the anchor at row 20.
                        showFirstPage(page, older.size() >= LOAD_LIMIT, older.size());
                    }

                    @Override
                    public void onFailed(int code) {
                        // If the newer part fails, only the older page is shown and fetching older
                        // pages is turned off.
                        showFirstPage(older, false, -1);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        showFirstPage(older, false, -1);
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // On failure the list stays as it is, apart from anything sent or received
                // meanwhile.
                ToastHelper.showToast(BaseMessageActivity.this, "获取聊天记录失败");
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(BaseMessageActivity.this, "获取聊天记录失败");
            }
        });
    }

    private void showFirstPage(List<IMMessage> page, boolean hasMore, int position) {
        // 加载期间已收到、已发出的消息排在后面
        List<IMMessage> arrived = new ArrayList<>(mMessages);
        // Messages already in the list were sent or received while the query ran. Each is kept
        // after the page unless the page already has a message with the same uuid.
        mMessages.clear();
        mMessages.addAll(page);
        for (IMMessage message : arrived) {
            if (indexOf(message) < 0) {
                mMessages.add(message);
            }
        }
        // Only the hasMore flag is passed here, because the page was already written into
        // mMessages above.
        mAdapter.fetchMoreComplete(null, hasMore);
        mAdapter.notifyDataSetChanged();
        if (position >= 0) {
            mRv_message_list.scrollToPosition(position);
        } else {
            scrollToBottom();
        }
    }

    private void queryMessages(IMMessage anchor, QueryDirectionEnum direction, RequestCallback<List<IMMessage>> callback) {
        // Older pages are capped at LOAD_LIMIT, while the newer direction has no cap.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, direction,
                direction == QueryDirectionEnum.QUERY_OLD ? LOAD_LIMIT : Integer.MAX_VALUE, true).setCallback(callback);
    }

    /**
     * 发送消息并显示在列表末尾
     */
    public void sendMessage(final IMMessage message) {
        // The message is shown at once, before the SDK confirms it; the callback later marks it
        // success or fail.
        mMessages.add(message);
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                updateStatus(message, MsgStatusEnum.success);
            }

            @Override
            public void onFailed(int code) {
                updateStatus(message, MsgStatusEnum.fail);
            }

            @Override
            public void onException(Throwable exception) {
                updateStatus(message, MsgStatusEnum.fail);
            }
        });
    }

    private void updateStatus(IMMessage message, MsgStatusEnum status) {
        int index = indexOf(message);
        if (index >= 0) {
            // Sets the status on the object held in the list, which may differ from the sent one
            // if mStatusObserver has already swapped in a new object.
            mMessages.get(index).setStatus(status);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更多面板按钮的请求码：高位是按钮位置
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < mActions.size()) {
            mActions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open more panel, and only a second back leaves the screen.
        if (mGl_message_actions.getVisibility() == View.VISIBLE) {
            mGl_message_actions.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    private boolean isMyMessage(IMMessage message) {
        // A message counts as this session's only when both its session type and its id match.
        return message.getSessionType() == getSessionType() && TextUtils.equals(message.getSessionId(), mSessionId);
    }

    /**
     * Linear search by uuid that returns -1 when the message is absent. It serves both to drop
     * duplicates and to find rows to update.
     */
    private int indexOf(IMMessage message) {
        for (int i = 0; i < mMessages.size(); i++) {
            if (TextUtils.equals(mMessages.get(i).getUuid(), message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToBottom() {
        // Guards the empty list, where the last index would be -1.
        if (!mMessages.isEmpty()) {
            mRv_message_list.scrollToPosition(mMessages.size() - 1);
        }
    }

    private void hideInputPanel() {
        hideKeyboard();
        mGl_message_actions.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEt_message_input.getWindowToken(), 0);
        }
    }
}
