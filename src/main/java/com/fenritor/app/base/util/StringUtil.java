package com.fenritor.app.base.util;

import android.text.TextUtils;

public class StringUtil {

    /**
     * True when the string has text: not null, not blank and not the literal "null" that the server
     * sends for absent fields.
     */
    public static boolean hasText(String str) {
        return str != null && str.trim().length() > 0 && !"null".equals(str.trim());
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
