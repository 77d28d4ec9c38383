// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an IPolyline over the AMap 3D SDK's Polyline.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.Polyline;

public class PolylineImpl extends AMap3DSDKNode<Polyline> implements IPolyline {

    public PolylineImpl(Polyline sdkNode) {
        super(sdkNode);
    }
}
