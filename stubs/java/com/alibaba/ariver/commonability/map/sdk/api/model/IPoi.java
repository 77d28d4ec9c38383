// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): a point of interest of the base map.
package com.alibaba.ariver.commonability.map.sdk.api.model;

public interface IPoi {
}
