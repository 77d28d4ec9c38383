// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): the factory of the version-7 AMap 3D calls.
package com.alibaba.ariver.commonability.map.api.sdk.amap3d;

public interface IAMap3DSDKFactoryV7 {
    IAMapInvokerV7 getMapInvoker();
}
