package com.fenritor.app.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class CommandTools {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobileNum(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
