// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an IMarker over the AMap 3D SDK's Marker.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.Marker;

public class MarkerImpl extends AMap3DSDKNode<Marker> implements IMarker {

    public MarkerImpl(Marker sdkNode) {
        super(sdkNode);
    }
}
