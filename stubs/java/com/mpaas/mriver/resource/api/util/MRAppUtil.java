// Stand-in for the Mriver resource module's app helper (com.mpaas.mriver.resource, not public): the application
// context.
package com.mpaas.mriver.resource.api.util;

import android.content.Context;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

public final class MRAppUtil {

    private MRAppUtil() {
    }

    public static Context getAppContext() {
        return ProcessUtils.getContext();
    }
}
