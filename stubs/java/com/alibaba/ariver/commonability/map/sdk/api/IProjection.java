// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): screen/geographic projection of a map.
package com.alibaba.ariver.commonability.map.sdk.api;

public interface IProjection {
}
