/*
 * Runtime exception for download failures whose message is either the given text or a message
 * taken from the cause chain.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.download;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class DownloadException extends RuntimeException {

    private String errorMsg;

    public static final String MSG_TARGET_FILE_NOT_EXIST = "target file not exist";
    public static final String MSG_MISMATCH_NETWORK_TYPE = "mismatch network type";
    public static final String MSG_REACH_DIFF_MAX_SIZE = "reach diff max size";

    public DownloadException(String errorMsg) {
        super(errorMsg);
        this.errorMsg = errorMsg;
    }

    public DownloadException(Throwable throwable) {
        super(throwable);

        // Stores the message of each link that still has a cause, so it ends on the next-to-last
        // link: for A caused by B caused by C, errorMsg is B's message.
        while (throwable.getCause() != null) {
            this.errorMsg = throwable.getMessage();

            throwable = throwable.getCause();
        }
    }

    @Override
    public String getMessage() {
        // With no cause chain errorMsg stays null and the standard message is used.
        return errorMsg == null ? super.getMessage() : errorMsg;
    }
}
