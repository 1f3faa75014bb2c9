/*
 * Static file helpers: one turns a byte count into a readable size string, and one copies a
 * content Uri's bytes into the app cache. Both streams are closed by a helper that ignores close
 * errors.
 */
package com.netease.nim.uikit.common.util.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件大小：1023 -> "1023B"，1536 -> "1.50KB"
     */
    public static String formatFileSize(long size) {
        // Two decimals for KB and larger; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 把选取的内容复制到缓存目录，失败时返回 null
     */
    public static File copyToCache(Context context, Uri uri, String suffix) {
        // Uses the external cache directory when present, otherwise the internal one; the name is
        // the current time in milliseconds followed by the suffix as given.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                System.currentTimeMillis() + suffix);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                // No stream: returns before the output file is opened, so no file is created.
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every return path, the early null return included.
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }
}
