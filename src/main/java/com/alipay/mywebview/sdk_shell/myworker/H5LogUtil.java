/*
 * Supplies a tech-log entry point whose method discards the data it receives.
 */
package com.alipay.mywebview.sdk_shell.myworker;

import com.alipay.mywebview.adapter.H5LogData;

public class H5LogUtil {
    public static void logNebulaTech(H5LogData data) {
    }
}
