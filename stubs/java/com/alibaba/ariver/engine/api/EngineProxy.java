// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the engine of a running app
package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.engine.api.bridge.EngineRouter;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;

public interface EngineProxy {
    NativeBridge getBridge();

    EngineRouter getEngineRouter();
}
