// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): the camera position of a map.
package com.alibaba.ariver.commonability.map.sdk.api.model;

public interface ICameraPosition {
}
