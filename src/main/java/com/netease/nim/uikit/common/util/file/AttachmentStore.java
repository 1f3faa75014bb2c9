/*
 * True only for a non-empty path naming something that exists on disk, directories included.
 */
package com.netease.nim.uikit.common.util.file;

import android.text.TextUtils;

import java.io.File;

/**
 * 附件文件
 */
public class AttachmentStore {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
