// Stand-in for the IM SDK: a file sent in a message; the sender uploads it to the stand-in server,
// receivers download it from there (MsgService.downloadAttachment) to getPathForSave().
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.ImLink;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String url;

    public FileAttachment() {
    }

    /** The file on this device (the sent file, or the downloaded one); null if there is none. */
    public String getPath() {
        if (path != null && new File(path).exists()) {
            return path;
        }
        String save = getPathForSave();
        return save != null && new File(save).exists() ? save : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Where a download of this file is kept. */
    public String getPathForSave() {
        if (url == null) {
            return null;
        }
        return new File(ImLink.saveDir(), url.substring(url.lastIndexOf('/') + 1) + "_" + displayName).getPath();
    }

    @Override
    public String toJson(boolean send) {
        return ImLink.GSON.toJson(this);
    }
}
