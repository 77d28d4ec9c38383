// Stand-in for the Mriver engine (com.mpaas.mriver.engine.android, not public): the answer of a worker's JS-API call.
package com.mpaas.mriver.engine.android;

import com.alibaba.fastjson.JSONObject;

public interface H5ServiceWorkerHook4Bridge {
    void onReceiveJsapiResult(JSONObject result);
}
