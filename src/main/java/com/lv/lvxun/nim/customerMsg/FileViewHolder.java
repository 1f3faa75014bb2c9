/*
 * Renders a file-message bubble: it finds the icon, name, status and progress views once, then
 * fills them on each bind from the message's FileAttachment. Binding always sets the icon and
 * display name first. It then shows one of three things: the size alone when the attachment has a
 * local path, a progress bar while the file is being transferred, or the size followed by a
 * downloaded or not-downloaded note. Clicking the bubble opens FileDownloadActivity for the
 * message.
 */
package com.lv.lvxun.nim.customerMsg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.FileDownloadActivity;
import com.lv.lvxun.nim.FileIcons;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

public class FileViewHolder extends MsgViewHolderBase {

    /**
     * Replaced on every bind; loadImageView, initDisplay and updateFileStatusLabel all read it, so
     * they only work after bindContentView has set it.
     */
    private FileAttachment msgAttachment;

    private ProgressBar progressBar;
    private TextView fileStatusLabel;
    private TextView fileNameLabel;
    private ImageView fileIcon;

    public FileViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        fileIcon = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    protected void bindContentView() {
        msgAttachment = (FileAttachment) message.getAttachment();

        String path = msgAttachment.getPath();

        // Runs before the branch, so the icon and name are set whatever the path or transfer
        // status is.
        initDisplay();

        // With a non-empty local path the label shows only the formatted size, with no download
        // note.
        if (!TextUtils.isEmpty(path)) {
            loadImageView();
        } else {
            AttachStatusEnum status = message.getAttachStatus();

            // With no local path, the attachment status picks the view: transferred, def and fail
            // all show the size plus download state, and only transferring swaps the label for the
            // bar.
            switch (status) {
                case transferred:
                    updateFileStatusLabel();
                    break;
                case transferring:
                    fileStatusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The adapter's progress is a fraction scaled to a whole percent and truncated
                    // by the cast, so 0.429 becomes 42.9 and then 42.
                    int progress = (int) (getMsgAdapter().getProgress(message) * 100);
                    progressBar.setProgress(progress);
                    break;
                case def:
                    updateFileStatusLabel();
                    break;
                case fail:
                    updateFileStatusLabel();
                    break;
                // Any other status leaves label and bar visibility exactly as the previous bind
                // left them.
                default:
                    break;
            }
        }
    }

    private void loadImageView() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        String fileSize = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText("" + fileSize);
        progressBar.setVisibility(View.GONE);
    }

    private void initDisplay() {
        int fileIconResId = FileIcons.smallIcon(msgAttachment.getDisplayName());
        fileIcon.setImageResource(fileIconResId);
        fileNameLabel.setText(msgAttachment.getDisplayName());
    }

    private void updateFileStatusLabel() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Builds the size, two spaces, then the state string, so a 1.2 MB file reads "1.2 MB  "
        // followed by the downloaded or undownloaded text.
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.formatFileSize(msgAttachment.getSize()));
        sb.append("  ");
        // Checks the save path, not getPath, so a copy already stored there counts as downloaded.
        if (AttachmentStore.isFileExist(msgAttachment.getPathForSave())) {
            sb.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            sb.append(context.getString(R.string.file_transfer_state_undownload));
        }
        fileStatusLabel.setText(sb.toString());
    }

    @Override
    protected void onItemClick() {

        FileDownloadActivity.start(context, message);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
