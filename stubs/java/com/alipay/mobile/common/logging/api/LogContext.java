// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging, not served): the log context.
package com.alipay.mobile.common.logging.api;

import android.os.Process;

public class LogContext {

    public int runningBit() {
        return Process.is64Bit() ? 64 : 32;
    }

    public void syncAppendLogEvent(LogEvent event) {
    }
}
