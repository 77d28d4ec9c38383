// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the channel from native code to a render.
package com.alibaba.ariver.engine.api.bridge;

public interface RenderBridge {
}
