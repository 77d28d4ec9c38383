package com.alipay.mywebview.sdk.setup;

/**
 * A failed MyWeb core load. The code tells the step: 1 unzip, 2 class loader, 3 core setup,
 * 4 asset path, -1 anything else.
 */
public class MYWebViewInitException extends Exception {
    private final int mCode;

    public MYWebViewInitException(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public MYWebViewInitException(int code, Throwable cause) {
        this(code, cause == null ? null : cause.getMessage(), cause);
    }

    public int getCode() {
        return mCode;
    }
}
