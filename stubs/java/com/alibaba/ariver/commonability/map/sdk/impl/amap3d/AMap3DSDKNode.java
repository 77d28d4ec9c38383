// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): the base of the AMap 3D wrappers, holding the AMap SDK object.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

public class AMap3DSDKNode<T> {

    protected T mSDKNode;

    public AMap3DSDKNode(T sdkNode) {
        mSDKNode = sdkNode;
    }

    public T getSDKNode() {
        return mSDKNode;
    }
}
