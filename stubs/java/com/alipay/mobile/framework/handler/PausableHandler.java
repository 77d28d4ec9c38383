// Stand-in for the mPaaS framework's pausable handler (com.alipay.mobile.framework, not public): a plain Handler
// (nothing pauses it here).
package com.alipay.mobile.framework.handler;

import android.os.Handler;
import android.os.Looper;

public class PausableHandler extends Handler {

    public PausableHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
