// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): a ground overlay.
package com.alibaba.ariver.commonability.map.sdk.api.model;

public interface IGroundOverlay {
}
