/*
 * Static predicates that read fields of a fastjson config object to decide whether the single
 * kernel is on, whether sub processes may use it, whether an app or URL is blacklisted, and
 * whether an appId is on a list.
 */
package com.alipay.mobile.nebulax.integration.mpaas.myweb;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MYWebViewConfigUtils {
    private MYWebViewConfigUtils() {
    }

    static boolean judgeSingleKernelEnabled(JSONObject singleKernelConfig) {
        // A config without an enabled key gives false, so the single kernel stays off unless the
        // config turns it on.
        return JSONUtils.getBoolean(singleKernelConfig, "enabled", false);
    }

    static boolean judgeSingleKernelSubProcessEnabled(JSONObject singleKernelConfig) {
        // An absent key gives true, so sub processes may use the single kernel unless the config
        // turns this off.
        return JSONUtils.getBoolean(singleKernelConfig, "sub-process-enabled", true);
    }

    static boolean judgeSingleKernelBlackList(JSONObject singleKernelConfig, String appId, String url) {
        try {
            JSONArray blackList = JSONUtils.getJSONArray(singleKernelConfig, "black_list", null);
            if (blackList != null && blackList.contains(appId)) {
                return true;
            }

            if (!TextUtils.isEmpty(url)) {
                JSONArray blackUrlList = singleKernelConfig.getJSONArray("u_black_list");
                if (blackUrlList == null) {
                    return false;
                }
                for (int i = 0, size = blackUrlList.size(); i < size; ++i) {
                    if (url.startsWith(blackUrlList.getString(i)))
                        return true;
                }
            }
        } catch (Throwable err) {
            // nothing
        }
        return false;
    }

    /**
     * Returns true only when appId is in appid_list. The url is not consulted, and a null config,
     * a missing list or any exception gives false.
     */
    static boolean judgeSingleStart(JSONObject singleStartConfig, String appId, String url) {
        if (singleStartConfig == null) {
            return false;
        }
        try {
            JSONArray appIdList = singleStartConfig.getJSONArray("appid_list");
            return (appIdList != null && appIdList.contains(appId));

        } catch (Throwable err) {
            // nothing
        }

        return false;
    }

}
