// Stand-in for the Mriver engine (com.mpaas.mriver.engine.android, not public): the thread that runs asynchronous
// JS-API calls.
package com.mpaas.mriver.engine.android;

import android.os.Handler;
import android.os.HandlerThread;

public final class H5EventDispatchHandler {
    private static Handler asyncHandler;

    private H5EventDispatchHandler() {
    }

    public static synchronized Handler getAsyncHandler() {
        if (asyncHandler == null) {
            HandlerThread thread = new HandlerThread("H5EventDispatchHandler");
            thread.start();
            asyncHandler = new Handler(thread.getLooper());
        }
        return asyncHandler;
    }
}
