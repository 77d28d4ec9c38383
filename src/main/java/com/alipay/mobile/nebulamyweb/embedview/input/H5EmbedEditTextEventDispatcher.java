/*
 * Packs an embedded input's key or text event into a JSON payload and sends it to the web page as
 * a bridge event named after the event type.
 */
package com.alipay.mobile.nebulamyweb.embedview.input;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.util.H5Log;

import java.lang.ref.WeakReference;

public class H5EmbedEditTextEventDispatcher {
    private WeakReference<H5Page> mH5PageWeakRef = null;

    public H5EmbedEditTextEventDispatcher(WeakReference<H5Page> h5PageWeakRef) {
        mH5PageWeakRef = h5PageWeakRef;
        H5Page h5Page = null;
        if(h5PageWeakRef != null) {
            h5Page = h5PageWeakRef.get();
        }

    }

    private static final String TAG = "H5EmbedEditTextEventDispatcher";

    public void sendEventToWeb(H5BridgeContext bridgeContext, String element, String type, int keyCode, String strKey, String extData, String value) {
        // With no bridge context the event is dropped without logging.
        if (null != bridgeContext) {
            JSONObject obj = new JSONObject();
            obj.put("keyCode", keyCode);
            obj.put("strKey", strKey);
            obj.put("extData", extData);
            obj.put("value", value);
            obj.put("element", element);
            // The payload type is always "input"; the event kind travels only in the event name,
            // e.g. type "focus" is sent as "nbcomponent.input.focus" with the fields nested under
            // "data".
            obj.put("type", "input");
            JSONObject result = new JSONObject();
            result.put("data", obj);
            bridgeContext.sendToWeb("nbcomponent.input." + type, result, null);
            H5Log.d(TAG, "sendMsgToH5: " + type + ":" + result.toJSONString());
        }
    }
}
