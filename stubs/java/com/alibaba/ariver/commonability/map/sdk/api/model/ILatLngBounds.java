// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): a geographic rectangle, wrapping the map SDK's own object.
package com.alibaba.ariver.commonability.map.sdk.api.model;

public interface ILatLngBounds {
    Object getSDKNode();
}
