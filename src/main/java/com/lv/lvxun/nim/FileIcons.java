/*
 * Maps a file name to the drawable used as a file message's small icon. It takes the text after
 * the last dot, lower-cases it and matches it against fixed groups of extensions; anything
 * unmatched falls back to the unknown icon.
 */
package com.lv.lvxun.nim;

import com.lv.lvxun.R;

import java.util.Locale;

/**
 * 按文件扩展名取文件消息的小图标
 */
public class FileIcons {

    public static int smallIcon(String fileName) {
        String extension = "";
        // A null name or a name with no dot leaves the extension empty, which falls to the default
        // icon; "Report.PDF" gives "pdf", and "archive." gives an empty extension.
        if (fileName != null && fileName.lastIndexOf(".") >= 0) {
            extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());
        }
        switch (extension) {
            case "doc":
            case "docx":
                return R.drawable.file_ic_word;
            case "xls":
            case "xlsx":
                return R.drawable.file_ic_excel;
            case "ppt":
            case "pptx":
                return R.drawable.file_ic_ppt;
            case "pdf":
                return R.drawable.file_ic_pdf;
            case "txt":
                return R.drawable.file_ic_txt;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.drawable.file_ic_image;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.file_ic_zip;
            default:
                return R.drawable.file_ic_unknown;
        }
    }
}
