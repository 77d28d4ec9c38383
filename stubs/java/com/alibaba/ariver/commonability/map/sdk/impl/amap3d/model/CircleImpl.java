// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): an ICircle over the AMap 3D SDK's Circle.
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircle;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.Circle;

public class CircleImpl extends AMap3DSDKNode<Circle> implements ICircle {

    public CircleImpl(Circle sdkNode) {
        super(sdkNode);
    }
}
