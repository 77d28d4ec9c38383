package com.fenritor.app.base.util;

import android.util.Base64;

public class Base64Util {

    /**
     * Standard Base64 on one line, the same form as AESUtils.base64Encode.
     */
    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
