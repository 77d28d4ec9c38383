// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): a geographic position, wrapping the map SDK's own object.
package com.alibaba.ariver.commonability.map.sdk.api.model;

public interface ILatLng {
    Object getSDKNode();
}
