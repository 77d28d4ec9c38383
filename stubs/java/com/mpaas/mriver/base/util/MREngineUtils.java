// Stand-in for the Mriver base utilities (com.mpaas.mriver.base.util, not public): events sent to a page's render.
// This host runs no render engine, so an event is logged and goes nowhere.
package com.mpaas.mriver.base.util;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public final class MREngineUtils {
    private static final String TAG = "MREngineUtils";

    private MREngineUtils() {
    }

    public static void sendToRender(Render render, String eventName, JSONObject data, SendToRenderCallback callback) {
        RVLogger.d(TAG, "sendToRender " + eventName + " to " + (render == null ? null : render.getRenderId()));
    }

    public static void sendToRenderNoWrapper(Render render, String eventName, JSONObject data, SendToRenderCallback callback) {
        RVLogger.d(TAG, "sendToRenderNoWrapper " + eventName + " to " + (render == null ? null : render.getRenderId()));
    }
}
