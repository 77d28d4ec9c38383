// Stand-in for the mPaaS common utilities (com.alipay.mobile.common.utils, not served): stream closing.
package com.alipay.mobile.common.utils;

import com.alibaba.ariver.kernel.common.utils.IOUtils;

import java.io.Closeable;

public final class IOUtil {
    private IOUtil() {
    }

    public static void closeStream(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
