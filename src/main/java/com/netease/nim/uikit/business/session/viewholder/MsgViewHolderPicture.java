/*
 * Shows an image message as a center-cropped thumbnail without a bubble and opens
 * WatchPicAndVideoMenuActivity on click. MsgViewHolderVideo extends it, reusing the thumbnail and
 * switching on the play icon that this class hides.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.WatchPicAndVideoMenuActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 图片消息：缩略图，点击查看大图
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {

    protected ImageView thumbnail;
    protected View playIcon;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = (ImageView) view.findViewById(R.id.nim_message_item_thumbnail);
        playIcon = view.findViewById(R.id.nim_message_item_play);
    }

    @Override
    protected void bindContentView() {
        // Hidden on every bind; only the video subclass turns it back on, after calling this.
        playIcon.setVisibility(View.GONE);
        // The attachment must be a FileAttachment. The default image fills in while loading and on
        // error.
        Glide.with(context).load(getSource((FileAttachment) message.getAttachment()))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_image_default).error(R.drawable.nim_image_default))
                .into(thumbnail);
    }

    /**
     * 本地文件优先，没有时用服务器地址
     */
    public static String getSource(FileAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        // An empty local path counts as missing.
        return !TextUtils.isEmpty(attachment.getPath()) ? attachment.getPath() : attachment.getUrl();
    }

    @Override
    protected int leftBackground() {
        // 0 leaves the thumbnail without a bubble background in both directions.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {
        WatchPicAndVideoMenuActivity.start(context, message);
    }
}
