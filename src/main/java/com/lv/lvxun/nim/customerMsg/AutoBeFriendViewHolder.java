/*
 * Message row for auto-befriend attachments in the chat list. getContentResId supplies the
 * text_msg_view layout, and inflateContentView binds its TextView through the generated
 * AutoBeFriendViewHolder_ViewBinding. bindContentView fills that view with a fixed notice chosen
 * by message direction, white text for sent messages and black for received ones. The attachment's
 * own text field is not read here.
 */
package com.lv.lvxun.nim.customerMsg;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

public class AutoBeFriendViewHolder extends MsgViewHolderBase {



    /**
     * Assigned by the generated binding and stays null until inflateContentView has run.
     */
    @BindView(R.id.tv_text_msg)
    public TextView mTv_text_msg;

    public AutoBeFriendViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // Must run once the content view exists, because the binding looks up tv_text_msg inside
        // view and throws if it is missing.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindContentView() {
        // Only Out and In are handled; any other direction leaves the text and colour as they
        // already were.
        if (message.getDirect() == MsgDirectionEnum.Out){//我发的消息
            mTv_text_msg.setTextColor(Color.parseColor("#ffffff"));
            mTv_text_msg.setText("您与对方互存了手机号，系统已为您自动添加成为好友");

        }else if (message.getDirect() == MsgDirectionEnum.In){//接收 别人发的消息
            mTv_text_msg.setTextColor(Color.parseColor("#000000"));
            mTv_text_msg.setText("对方与您互存了手机号，系统已为您自动添加成为好友");
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.text_msg_view;
    }










}
