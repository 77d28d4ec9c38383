// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an IProjection over the AMap 3D SDK's Projection.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.amap.api.maps.Projection;

public class ProjectionImpl extends AMap3DSDKNode<Projection> implements IProjection {

    public ProjectionImpl(Projection sdkNode) {
        super(sdkNode);
    }
}
