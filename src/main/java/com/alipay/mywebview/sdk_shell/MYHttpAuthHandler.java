package com.alipay.mywebview.sdk_shell;

import com.alipay.mywebview.sdk.HttpAuthHandler;
import com.mpaas.mriver.nebula.api.webview.APHttpAuthHandler;

/**
 * Presents an sdk HttpAuthHandler as APHttpAuthHandler. Credentials and cancels go straight to
 * the wrapped handler.
 */
class MYHttpAuthHandler implements APHttpAuthHandler {
    private final HttpAuthHandler mHandler;

    MYHttpAuthHandler(HttpAuthHandler handler) {
        mHandler = handler;
    }

    @Override
    public void proceed(String username, String password) {
        mHandler.proceed(username, password);
    }

    @Override
    public void cancel() {
        mHandler.cancel();
    }
}
