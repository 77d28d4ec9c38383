// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the bridge that runs JS-API calls
package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;

public interface NativeBridge {
    void sendToNative(NativeCallContext context, SendToNativeCallback callback);
}
