/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public):
 * JSONUtils.toString.
 */
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSONObject;

public final class JSONUtils {

    private JSONUtils() {
    }

    public static String toString(JSONObject json) {
        return json == null ? null : json.toJSONString();
    }
}
