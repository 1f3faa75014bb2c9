/*
 * Builds the Camera folder under the public DCIM directory, creating it when missing, and returns
 * its absolute path with a trailing separator.
 */
package com.netease.nim.uikit.common.util.storage;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径
 */
public class StorageUtil {

    /**
     * 系统相册目录，以分隔符结尾（调用处直接拼接文件名）
     */
    public static String getSystemImagePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
