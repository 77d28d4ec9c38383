// Stand-in for the Nebula container's environment (com.alipay.mobile.nebulacore.env, not public): the app context;
// no Nebula configuration is delivered here.
package com.alipay.mobile.nebulacore.env;

import android.content.Context;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

public final class H5Environment {

    private H5Environment() {
    }

    public static Context getContext() {
        return ProcessUtils.getContext();
    }

    public static String getConfigWithProcessCache(String key) {
        return null;
    }
}
