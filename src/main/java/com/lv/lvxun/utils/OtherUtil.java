/*
 * Static helpers shared across the UI. They cover click debouncing through one process-wide
 * timestamp, network and package queries, string and money formatting, keyword highlighting, a
 * view-tree search, and cache sizing and clearing. The cache methods cover the internal cache
 * directory and, when external storage is mounted, the external one. They share the recursive
 * getFolderSize and deleteDir walkers, and getFormatSize turns a byte count into display text.
 */
package com.lv.lvxun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public class OtherUtil {

    //两次点击的最小间隔
    private static final long FAST_CLICK_TIME = 500;
    /**
     * Time of the last accepted click, shared by every caller. It moves only when a click is
     * accepted, so a rejected click does not extend the window.
     */
    private static long mLastClickTime;

    /**
     * 是否是快速点击（两次点击间隔小于500毫秒）
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long interval = time - mLastClickTime;
        // Clicks at 1000 and 1300 ms are 300 ms apart, so the second is fast. A third at 1600 is
        // measured from 1000, gives 600, and is accepted. A negative interval, from a clock set
        // back, is accepted and resets the stamp.
        if (interval >= 0 && interval < FAST_CLICK_TIME) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * 网络是否连接
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network getActiveNetworkInfo returns null, which counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * null 转成 ""
     */
    public static String checkStr(String str) {
        return str == null ? "" : str;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 金额保留两位小数
     */
    public static String formatMoney(String money) {
        // Null, empty or blank input gives "0.00".
        if (checkStr(money).trim().equals("")) {
            return "0.00";
        }
        try {
            // With HALF_UP, "12.345" becomes "12.35" and "5" becomes "5.00". toPlainString avoids
            // exponent notation. Text that is not a number comes back unchanged and untrimmed.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * 是否是手机号（11位，1开头）
     */
    public static boolean isPhone(String phone) {
        // Needs exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. Spaces, dashes
        // or a country prefix fail.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static void hideKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 把文字中的关键字设置成指定颜色
     */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        // Null text becomes an empty string. A null or empty keyword returns the text with no
        // spans.
        SpannableString spannableString = new SpannableString(checkStr(text));
        if (checkStr(keyword).equals("")) {
            return spannableString;
        }
        // Pattern.quote makes the keyword match literally, so "." or "(" are not regex syntax.
        // Matching is case-sensitive, and each non-overlapping occurrence gets its own color span.
        Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(spannableString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 获取布局里所有的 ImageView
     */
    public static List<ImageView> getAllImageView(ViewGroup viewGroup) {
        List<ImageView> imageViews = new ArrayList<>();
        // Depth-first walk in child order. An ImageView is collected, and any other ViewGroup is
        // searched recursively, so the list follows layout order.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ImageView) {
                imageViews.add((ImageView) child);
            } else if (child instanceof ViewGroup) {
                imageViews.addAll(getAllImageView((ViewGroup) child));
            }
        }
        return imageViews;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Returns "" when the package info cannot be read or has no version name.
        return packageInfo == null ? "" : checkStr(packageInfo.versionName);
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Returns 0 when the package info cannot be read.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 fetch only the basic package info, which already holds the version name and
            // code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 缓存大小（内部和外部缓存目录）
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted. getFolderSize returns 0 for a
        // null directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static boolean clearAllCache(Context context) {
        // The &= makes a failure stick: both directories are still cleared, but a false from
        // either makes the whole result false.
        boolean succ = deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            succ &= deleteDir(context.getExternalCacheDir());
        }
        return succ;
    }

    private static long getFolderSize(File file) {
        // A null or missing path adds 0, and a plain file adds its length.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null when the directory cannot be listed, which then counts as empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录里的内容（保留目录本身）
     */
    private static boolean deleteDir(File dir) {
        // A null path or a non-directory path counts as success, with nothing deleted.
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean succ = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // A subdirectory is emptied first because File.delete removes only empty
                // directories. The top-level directory passed in is never deleted itself.
                if (child.isDirectory()) {
                    succ &= deleteDir(child);
                }
                succ &= child.delete();
            }
        }
        return succ;
    }

    private static String getFormatSize(long size) {
        // Units step by 1024. Under 1 KB shows "0K". 1536 bytes is 1.5 KB and prints "1.50KB".
        // 5,242,880 bytes is 5 MB and prints "5.00MB".
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
