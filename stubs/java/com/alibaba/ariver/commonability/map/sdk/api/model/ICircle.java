// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): a circle overlay.
package com.alibaba.ariver.commonability.map.sdk.api.model;

public interface ICircle {
}
