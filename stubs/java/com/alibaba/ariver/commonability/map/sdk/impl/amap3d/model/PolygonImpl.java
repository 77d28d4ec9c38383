// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an IPolygon over the AMap 3D SDK's Polygon.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.Polygon;

public class PolygonImpl extends AMap3DSDKNode<Polygon> implements IPolygon {

    public PolygonImpl(Polygon sdkNode) {
        super(sdkNode);
    }
}
