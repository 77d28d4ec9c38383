// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an ITileOverlay over the AMap 3D SDK's TileOverlay.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.TileOverlay;

public class TileOverlayImpl extends AMap3DSDKNode<TileOverlay> implements ITileOverlay {

    public TileOverlayImpl(TileOverlay sdkNode) {
        super(sdkNode);
    }
}
