/*
 * Converts strings to and from Base64 text through UTF-8 bytes, using the NO_WRAP flag so encoded
 * text has no line breaks. Both methods return the caller's defValue when the input is null or
 * empty, or when conversion throws; the exception is logged, not propagated.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class Base64Util {
    private static final String TAG = "Base64Util";

    public static String getBase64(String content, String defValue) {
        String result = defValue;
        if (!TextUtils.isEmpty(content)) {
            try {
                // NO_WRAP keeps the output on one line, so "abc" encodes to "YWJj" with no
                // trailing newline.
                result = new String(Base64.encode(content.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().warn(TAG, throwable);
            }
        }
        return result;
    }

    public static String getFromBase64(String base64String, String defValue) {
        String result = defValue;
        if (!TextUtils.isEmpty(base64String)) {
            try {
                // Input that is not valid Base64 makes Base64.decode throw
                // IllegalArgumentException, which is caught below so defValue is returned.
                result = new String(Base64.decode(base64String, Base64.NO_WRAP), "utf-8");
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().warn(TAG, throwable);
            }
        }
        return result;
    }

}
