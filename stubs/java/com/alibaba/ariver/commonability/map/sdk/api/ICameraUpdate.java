// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): a camera move, wrapping the map SDK's own object.
package com.alibaba.ariver.commonability.map.sdk.api;

public interface ICameraUpdate {
    Object getSDKNode();
}
