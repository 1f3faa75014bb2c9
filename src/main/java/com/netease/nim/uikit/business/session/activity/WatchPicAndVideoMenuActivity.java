/*
 * Shows every image and video message of one session in a four-column grid, with a full-screen
 * zoomable view for pictures. onCreate reads the session from the intent, queries the whole
 * history back from the newest message, keeps only image and video messages in mMedia and
 * refreshes the adapter. Tapping a picture cell opens it in the zoom overlay, and tapping a video
 * cell starts WatchVideoActivity. The overlay closes on a tap or on back. When started with a
 * message, that picture opens at once while the grid loads behind it.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.widget.PinchImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话中的图片和视频：网格显示，点击图片放大查看（可缩放），点击视频播放。
 * 从图片消息进入时直接放大这张图片。
 */
public class WatchPicAndVideoMenuActivity extends AppCompatActivity {

    /**
     * Extras for the session id, the session type and an optional message to open first.
     */
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    @BindView(R.id.tv_title_bar_name)
    TextView mTv_title_bar_name;

    /**
     * Full-screen zoom view laid over the grid. Its visibility is the only state that tells
     * whether a picture is open.
     */
    private PinchImageView mPiv_watch_pic;

    private Unbinder mUnbinder;

    /**
     * Image and video messages of the session, filled once by the history query and read by
     * MediaAdapter.
     */
    private final List<IMMessage> mMedia = new ArrayList<>();

    /**
     * Opens the grid with no picture enlarged.
     */
    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, WatchPicAndVideoMenuActivity.class);
        intent.putExtra(EXTRA_ID, sessionId);
        intent.putExtra(EXTRA_TYPE, sessionType);
        context.startActivity(intent);
    }

    /**
     * Opens the grid and shows this message as a picture straight away. Its attachment must be a
     * FileAttachment, because showPicture casts it.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchPicAndVideoMenuActivity.class);
        intent.putExtra(EXTRA_ID, message.getSessionId());
        intent.putExtra(EXTRA_TYPE, message.getSessionType());
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_watch_pic_video_activity);
        mUnbinder = ButterKnife.bind(this);
        mTv_title_bar_name.setText("图片及视频");
        mPiv_watch_pic = (PinchImageView) findViewById(R.id.piv_watch_pic);
        // Tapping the enlarged picture closes it and shows the grid again.
        mPiv_watch_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPiv_watch_pic.setVisibility(View.GONE);
            }
        });

        RecyclerView grid = (RecyclerView) findViewById(R.id.rv_watch_pic_video);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        final MediaAdapter adapter = new MediaAdapter();
        grid.setAdapter(adapter);

        // The message is read before the history query, so the picture appears without waiting for
        // the query.
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message != null) {
            showPicture(message);
        }

        String sessionId = getIntent().getStringExtra(EXTRA_ID);
        SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        // A start message dated Long.MAX_VALUE is later than every real message. With the
        // Integer.MAX_VALUE limit, the query takes the session's whole history.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        for (IMMessage item : messages) {
                            // Only image and video messages are kept, and every other type is
                            // dropped.
                            if (item.getMsgType() == MsgTypeEnum.image || item.getMsgType() == MsgTypeEnum.video) {
                                mMedia.add(item);
                            }
                        }
                        // One refresh after the whole batch. mMedia starts empty, so the grid
                        // stays blank until this runs.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure the grid stays empty, and an open picture is not affected.
                        ToastHelper.showToast(WatchPicAndVideoMenuActivity.this, "获取图片及视频失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(WatchPicAndVideoMenuActivity.this, "获取图片及视频失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void showPicture(IMMessage message) {
        mPiv_watch_pic.setVisibility(View.VISIBLE);
        // A failed load shows the default image rather than an empty view.
        Glide.with(this).load(MsgViewHolderPicture.getSource((FileAttachment) message.getAttachment()))
                .apply(new RequestOptions().error(R.drawable.nim_image_default))
                .into(mPiv_watch_pic);
    }

    @OnClick(R.id.iv_title_bar_back)
    public void back(View view) {
        // The title-bar back button goes through onBackPressed, so it also closes an open picture
        // first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 先关闭放大的图片
        if (mPiv_watch_pic.getVisibility() == View.VISIBLE) {
            mPiv_watch_pic.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Binds mMedia to the grid. Each cell shows a center-cropped thumbnail, plus a play icon for
     * videos.
     */
    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_watch_pic_video_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final IMMessage message = mMedia.get(position);
            // Worked out on every bind, so a recycled holder always takes its play icon and click
            // action from the current message.
            final boolean video = message.getMsgType() == MsgTypeEnum.video;
            // Video cells also load their thumbnail through MsgViewHolderPicture.getSource, with
            // the default image as placeholder and on error.
            Glide.with(WatchPicAndVideoMenuActivity.this).load(MsgViewHolderPicture.getSource((FileAttachment) message.getAttachment()))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_image_default).error(R.drawable.nim_image_default))
                    .into(holder.mIv_thumb);
            holder.mIv_play.setVisibility(video ? View.VISIBLE : View.GONE);
            // Each bind sets a new listener, replacing the one left from the holder's previous
            // message.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video) {
                        WatchVideoActivity.start(WatchPicAndVideoMenuActivity.this, message);
                    } else {
                        showPicture(message);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid is empty until the history query fills mMedia.
            return mMedia.size();
        }

        /**
         * Holds the thumbnail and play-icon views, looked up once per inflated cell.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mIv_thumb;
            ImageView mIv_play;

            ViewHolder(View itemView) {
                super(itemView);
                mIv_thumb = (ImageView) itemView.findViewById(R.id.iv_watch_pic_video_thumb);
                mIv_play = (ImageView) itemView.findViewById(R.id.iv_watch_pic_video_play);
            }
        }
    }
}
