/*
 * Installs a TextWatcher that rewrites the text after each edit, so both typed and pasted input
 * are normalised in place.
 */
package com.exam.commonbiz.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText to a decimal number with at most two decimals: a leading "." becomes "0.",
 * leading zeros before a digit are dropped, and extra decimals are cut off.
 */
public class EditTextDoubleNumWatchUtil {

    private static final int DECIMAL_DIGITS = 2;

    public static void watchEditView(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // Example: "007.5" loses two zeros and becomes "7.5", while "0.5" and a lone "0"
                // stay as they are.
                while (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                int dot = fixed.indexOf('.');
                // Example: "3.456" has three digits after the dot at index 1, so it is cut to its
                // first four characters, "3.45".
                if (dot >= 0 && fixed.length() - dot - 1 > DECIMAL_DIGITS) {
                    fixed = fixed.substring(0, dot + DECIMAL_DIGITS + 1);
                }
                // The text is only replaced when something changed, because replace fires this
                // watcher again; the second pass finds nothing to fix, and that ends the
                // recursion.
                if (!fixed.equals(text)) {
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }
}
