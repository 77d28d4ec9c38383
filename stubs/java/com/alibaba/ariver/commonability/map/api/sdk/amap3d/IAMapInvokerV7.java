// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): AMap 3D calls added in the SDK's version 7.
package com.alibaba.ariver.commonability.map.api.sdk.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;

public interface IAMapInvokerV7 {
    void setCustomMapStyle(IAMap<?> map, ICustomMapStyleOptions options);
}
