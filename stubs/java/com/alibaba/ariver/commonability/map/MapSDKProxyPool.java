// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): the map SDK factories the host registers (none is registered in this build).
package com.alibaba.ariver.commonability.map;

import com.alibaba.ariver.commonability.map.api.sdk.amap3d.IAMap3DSDKFactoryV7;

import java.util.concurrent.atomic.AtomicReference;

public final class MapSDKProxyPool {

    public static final MapSDKProxyPool INSTANCE = new MapSDKProxyPool();

    public final AtomicReference<IAMap3DSDKFactoryV7> aMap3DSDKFactoryV7 = new AtomicReference<>();

    private MapSDKProxyPool() {
    }
}
