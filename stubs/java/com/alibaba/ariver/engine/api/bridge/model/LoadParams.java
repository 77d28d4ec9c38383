// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): what a render loads.
package com.alibaba.ariver.engine.api.bridge.model;

public class LoadParams {
    public String url;
}
