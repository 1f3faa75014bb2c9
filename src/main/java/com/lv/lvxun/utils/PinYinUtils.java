/*
 * getPinYin trims the input and maps each character through getFirstLetter, so the result has
 * exactly one character per input character. A Chinese-locale Collator places each ideograph among
 * the boundary characters. mBoundaryChars and mBoundaryLetters are read at the same index, so they
 * must keep equal length and matching order.
 */
package com.lv.lvxun.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * 汉字转拼音首字母（大写）
 * 按GB2312一级汉字的拼音顺序，用每个声母段的第一个汉字作分界，通过中文排序规则比较得出首字母。
 * 英文字母转为大写，其他字符为"#"；空串或null返回"#"，结果不会为空。
 */
public class PinYinUtils {

    // 各首字母段的第一个汉字（I、U、V无汉字）
    private static final String mBoundaryChars = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String mBoundaryLetters = "ABCDEFGHJKLMNOPQRSTWXYZ";
    // 一级汉字的最后一个字
    private static final String mLastChar = "座";

    /**
     * One collator serves all calls, and every comparison runs while holding its lock.
     */
    private static final Collator mCollator = Collator.getInstance(Locale.CHINA);

    public static String getPinYin(String str) {
        if (str == null || str.trim().length() == 0) {
            return "#";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String text = str.trim();
        for (int i = 0; i < text.length(); i++) {
            stringBuilder.append(getFirstLetter(text.charAt(i)));
        }
        return stringBuilder.toString();
    }

    private static char getFirstLetter(char ch) {
        if (ch >= 'a' && ch <= 'z') {
            return (char) (ch - 'a' + 'A');
        }
        if (ch >= 'A' && ch <= 'Z') {
            return ch;
        }
        //非汉字
        if (ch < 0x4E00 || ch > 0x9FA5) {
            return '#';
        }
        // Reaching here means ch lies in 0x4E00 to 0x9FA5. Characters outside that range, such as
        // digits, punctuation and other scripts, have already become "#".
        String word = String.valueOf(ch);
        synchronized (mCollator) {
            // Characters that sort before the first boundary or after mLastChar are outside the
            // covered range and give "#".
            if (mCollator.compare(word, String.valueOf(mBoundaryChars.charAt(0))) < 0
                    || mCollator.compare(word, mLastChar) > 0) {
                return '#';
            }
            // Scans from the last boundary downward and returns the letter of the first boundary
            // the character sorts at or after. A character sorting between the second and third
            // boundaries yields 'B'.
            for (int i = mBoundaryChars.length() - 1; i >= 0; i--) {
                if (mCollator.compare(word, String.valueOf(mBoundaryChars.charAt(i))) >= 0) {
                    return mBoundaryLetters.charAt(i);
                }
            }
        }
        return '#';
    }
}
