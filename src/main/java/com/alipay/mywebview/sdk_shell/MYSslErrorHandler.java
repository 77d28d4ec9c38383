package com.alipay.mywebview.sdk_shell;

import com.alipay.mywebview.sdk.SslErrorHandler;
import com.mpaas.mriver.nebula.api.webview.APSslErrorHandler;

/**
 * Presents an sdk SslErrorHandler as APSslErrorHandler. The app layer's choice goes straight to
 * the wrapped handler.
 */
class MYSslErrorHandler implements APSslErrorHandler {
    private final SslErrorHandler mHandler;

    MYSslErrorHandler(SslErrorHandler handler) {
        mHandler = handler;
    }

    @Override
    public void proceed() {
        mHandler.proceed();
    }

    @Override
    public void cancel() {
        mHandler.cancel();
    }
}
