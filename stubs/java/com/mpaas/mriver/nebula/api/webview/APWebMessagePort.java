// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public).
package com.mpaas.mriver.nebula.api.webview;

import android.os.Handler;

public abstract class APWebMessagePort {
    public interface APWebMessageCallback {
        void onMessage(APWebMessagePort port, APWebMessage message);
    }

    public abstract void postMessage(APWebMessage message);

    public abstract void close();

    public abstract void setWebMessageCallback(APWebMessageCallback callback);

    public abstract void setWebMessageCallback(APWebMessageCallback callback, Handler handler);
}
