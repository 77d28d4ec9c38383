// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an ICameraPosition over the AMap 3D SDK's CameraPosition.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.CameraPosition;

public class CameraPositionImpl extends AMap3DSDKNode<CameraPosition> implements ICameraPosition {

    public CameraPositionImpl(CameraPosition sdkNode) {
        super(sdkNode);
    }
}
