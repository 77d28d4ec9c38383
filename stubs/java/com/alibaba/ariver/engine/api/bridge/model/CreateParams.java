// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the size a render is made with.
package com.alibaba.ariver.engine.api.bridge.model;

public class CreateParams {
    public int containerWidth;
    public int containerHeight;
}
