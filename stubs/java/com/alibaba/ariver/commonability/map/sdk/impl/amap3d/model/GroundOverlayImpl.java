// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an IGroundOverlay over the AMap 3D SDK's GroundOverlay.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.GroundOverlay;

public class GroundOverlayImpl extends AMap3DSDKNode<GroundOverlay> implements IGroundOverlay {

    public GroundOverlayImpl(GroundOverlay sdkNode) {
        super(sdkNode);
    }
}
