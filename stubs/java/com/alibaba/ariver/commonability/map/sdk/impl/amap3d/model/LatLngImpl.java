// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an ILatLng over the AMap 3D SDK's LatLng.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.LatLng;

public class LatLngImpl extends AMap3DSDKNode<LatLng> implements ILatLng {

    public LatLngImpl(LatLng sdkNode) {
        super(sdkNode);
    }
}
