/*
 * Wraps an SDK WebMessagePort as an APWebMessagePort, with getWebMessagePort exposing the wrapped
 * port. Outgoing messages are rebuilt from the APWebMessage data; incoming ones are wrapped in a
 * new MYWebMessagePort and APWebMessage before the callback runs, so the port the callback
 * receives is a fresh wrapper, not this object.
 */
package com.alipay.mywebview.sdk_shell;

import android.os.Handler;

import com.alipay.mywebview.sdk.WebMessage;
import com.alipay.mywebview.sdk.WebMessagePort;
import com.mpaas.mriver.nebula.api.webview.APWebMessage;
import com.mpaas.mriver.nebula.api.webview.APWebMessagePort;

public class MYWebMessagePort extends APWebMessagePort {
    private WebMessagePort mPort;

    MYWebMessagePort(WebMessagePort port) {
        mPort = port;
    }

    public WebMessagePort getWebMessagePort() {
        return mPort;
    }

    @Override
    public void postMessage(APWebMessage webMessage) {
        // Only getData() is carried into the SDK message.
        mPort.postMessage(new WebMessage(webMessage.getData()));
    }

    @Override
    public void close() {
        mPort.close();
    }

    @Override
    public void setWebMessageCallback(APWebMessagePort.APWebMessageCallback callback) {
        // Delegates to the two-argument form with a null handler.
        setWebMessageCallback(callback, null);
    }

    @Override
    public void setWebMessageCallback(final APWebMessagePort.APWebMessageCallback callback, Handler handler) {
        mPort.setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort port, WebMessage message) {
                callback.onMessage(new MYWebMessagePort(port), new APWebMessage(message.getData()));
            }
        }, handler);
    }
}
