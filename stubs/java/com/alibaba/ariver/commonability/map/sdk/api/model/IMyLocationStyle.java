// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): how the user's own location is drawn, wrapping the map SDK's own object.
package com.alibaba.ariver.commonability.map.sdk.api.model;

public interface IMyLocationStyle {
    Object getSDKNode();
}
