// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): kernel state. This host runs the
// release kernel.
package com.alibaba.ariver.kernel.common.utils;

public final class RVKernelUtils {
    private RVKernelUtils() {
    }

    public static boolean isDebug() {
        return false;
    }
}
