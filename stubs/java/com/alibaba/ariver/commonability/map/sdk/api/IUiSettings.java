// Stand-in for the Ariver map SDK abstraction of mPaaS (com.alibaba.ariver.commonability.map, not public): the map's UI controls.
package com.alibaba.ariver.commonability.map.sdk.api;

public interface IUiSettings {
}
