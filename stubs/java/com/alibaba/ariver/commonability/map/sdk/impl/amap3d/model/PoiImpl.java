// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an IPoi over the AMap 3D SDK's Poi.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IPoi;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.Poi;

public class PoiImpl extends AMap3DSDKNode<Poi> implements IPoi {

    public PoiImpl(Poi sdkNode) {
        super(sdkNode);
    }
}
