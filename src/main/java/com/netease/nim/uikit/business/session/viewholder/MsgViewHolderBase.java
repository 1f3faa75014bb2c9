/*
 * Builds and fills one row of the message list: a time label, left or right avatar, sender name,
 * failure mark, and a content frame into which a subclass inflates its own layout. The adapter
 * calls create once to inflate the row, which runs getContentResId and then inflateContentView. It
 * then calls bind for a message, which lays out the frame and ends with bindContentView.
 * Subclasses can therefore rely on view and context being set in inflateContentView, and on
 * message being set in bindContentView.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.GlideUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一条消息的显示：外框（时间、头像、气泡）由基类负责，气泡里的内容由子类的布局和绑定决定。
 * 子类由适配器用构造 (BaseMultiItemFetchLoadAdapter) 反射创建。
 */
public abstract class MsgViewHolderBase {

    /**
     * 两条消息间隔超过 5 分钟时显示时间
     */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    /**
     * Lets subclasses reach the list's adapter, and lets bind ask whether the list is a team chat.
     */
    protected BaseMultiItemFetchLoadAdapter adapter;

    /**
     * 整行的视图（包含子类的内容布局）
     */
    protected View view;

    /**
     * Taken from the parent in create and null before that.
     */
    protected Context context;

    /**
     * The message from the latest bind; subclasses read it in bindContentView and onItemClick.
     */
    protected IMMessage message;

    private TextView mTimeLabel;
    private ImageView mLeftAvatar;
    private ImageView mRightAvatar;
    private TextView mNameLabel;
    private LinearLayout mBodyLayout;
    private FrameLayout mContentContainer;
    private View mFailedView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 内容布局
     */
    protected abstract int getContentResId();

    /**
     * 内容布局已加载，取出其中的控件
     */
    protected abstract void inflateContentView();

    /**
     * 把 message 显示到内容控件上
     */
    protected abstract void bindContentView();

    /**
     * 点击气泡
     */
    protected void onItemClick() {
    }

    /**
     * 收到的消息的气泡背景
     */
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    /**
     * 发出的消息的气泡背景
     */
    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

    /**
     * 是否显示头像和气泡（提示类消息居中显示，不要气泡）
     */
    protected boolean isMiddleItem() {
        return false;
    }

    public BaseMultiItemFetchLoadAdapter getMsgAdapter() {
        return adapter;
    }

    /**
     * 创建整行视图，由适配器调用
     */
    public View create(ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.nim_message_item, parent, false);
        mTimeLabel = (TextView) view.findViewById(R.id.message_item_time);
        mLeftAvatar = (ImageView) view.findViewById(R.id.message_item_portrait_left);
        mRightAvatar = (ImageView) view.findViewById(R.id.message_item_portrait_right);
        mNameLabel = (TextView) view.findViewById(R.id.message_item_nickname);
        mBodyLayout = (LinearLayout) view.findViewById(R.id.message_item_body);
        mContentContainer = (FrameLayout) view.findViewById(R.id.message_item_content);
        mFailedView = view.findViewById(R.id.message_item_alert);
        // The subclass layout is attached inside the content frame before inflateContentView runs,
        // so its views can be found through view.
        inflater.inflate(getContentResId(), mContentContainer, true);
        // Clicks on the content frame go to onItemClick, which does nothing unless a subclass
        // overrides it.
        mContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        inflateContentView();
        return view;
    }

    /**
     * 显示一条消息，由适配器调用
     */
    public void bind(IMMessage message, IMMessage previous) {
        this.message = message;
        // The time shows for the first row, or when the gap to the previous message exceeds 300000
        // ms. For example, 10:00:00 followed by 10:05:00 is exactly 300000 and stays hidden, while
        // 10:05:01 shows.
        if (previous == null || message.getTime() - previous.getTime() > SHOW_TIME_INTERVAL) {
            mTimeLabel.setVisibility(View.VISIBLE);
            // Formatted as month-day hour:minute, so the year is not shown.
            mTimeLabel.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getTime())));
        } else {
            mTimeLabel.setVisibility(View.GONE);
        }
        // Both branches give every view they touch an explicit visibility, so a row bound again
        // keeps nothing from its previous message.
        if (isMiddleItem()) {
            mLeftAvatar.setVisibility(View.GONE);
            mRightAvatar.setVisibility(View.GONE);
            mNameLabel.setVisibility(View.GONE);
            mFailedView.setVisibility(View.GONE);
            // Resource 0 removes the bubble background.
            mContentContainer.setBackgroundResource(0);
            mBodyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            // Outgoing messages use the right avatar, right bubble and right alignment; incoming
            // messages use the left ones.
            boolean out = message.getDirect() == MsgDirectionEnum.Out;
            ImageView avatar = out ? mRightAvatar : mLeftAvatar;
            mLeftAvatar.setVisibility(out ? View.GONE : View.VISIBLE);
            mRightAvatar.setVisibility(out ? View.VISIBLE : View.GONE);
            GlideUtil.displayCirclrImage(context, UserInfoHelper.getAvatar(message.getFromAccount()), avatar, R.drawable.nim_avatar_default);
            mContentContainer.setBackgroundResource(out ? rightBackground() : leftBackground());
            mBodyLayout.setGravity(out ? Gravity.RIGHT : Gravity.LEFT);
            // 群聊里显示对方的名字
            if (!out && adapter.isTeam()) {
                mNameLabel.setVisibility(View.VISIBLE);
                mNameLabel.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
            } else {
                mNameLabel.setVisibility(View.GONE);
            }
            // The failure mark appears only for an outgoing message whose status is fail.
            mFailedView.setVisibility(out && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        }
        // Content is bound last, after the frame and the message field are set.
        bindContentView();
    }
}
