/*
 * TextWatcher that normalizes its EditText's money input in afterTextChanged and writes the text
 * back only when a rule changed it. The other two callbacks do nothing.
 */
package com.lv.lvxun.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入限制：最多两位小数，首位为"."时补"0"，不允许以多个0开头
 */
public class MoneyTextWatcher implements TextWatcher {

    private EditText mEditText;

    public MoneyTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String newText = text;
        //小数点后最多两位
        int dotIndex = text.indexOf(".");
        // Extra decimals are cut off, not rounded: "12.345" becomes "12.34".
        if (dotIndex >= 0 && text.length() - 1 - dotIndex > 2) {
            newText = text.substring(0, dotIndex + 3);
        }
        //以"."开头时补0
        if (newText.startsWith(".")) {
            newText = "0" + newText;
        }
        //"0"后只能跟"."
        if (newText.startsWith("0") && newText.length() > 1 && newText.charAt(1) != '.') {
            // Drops one leading zero when a digit follows it: "05" becomes "5", while "0" and
            // "0.5" stay.
            newText = newText.substring(1);
        }
        // Writing back only on a change keeps setText, which fires this watcher again, from
        // looping. The cursor then moves to the end.
        if (!newText.equals(text)) {
            mEditText.setText(newText);
            mEditText.setSelection(newText.length());
        }
    }
}
