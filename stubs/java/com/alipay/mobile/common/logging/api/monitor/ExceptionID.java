// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging.api.monitor, not public): kinds of
// exception record.
package com.alipay.mobile.common.logging.api.monitor;

public enum ExceptionID {
    MONITORPOINT_IGNORE_CRASH
}
