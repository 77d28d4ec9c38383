package com.fenritor.app.base.util;

import android.text.TextUtils;

public class StringUtil {

    /**
     * True when the string HAS text: not null, not blank and not the literal "null" that the server
     * sends for absent fields. Every caller reads it that way despite the name.
     */
    public static boolean isNullStr(String str) {
        return str != null && str.trim().length() > 0 && !"null".equals(str.trim());
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
