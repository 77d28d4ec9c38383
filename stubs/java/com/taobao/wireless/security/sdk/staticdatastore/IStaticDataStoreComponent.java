// Stand-in for the old Taobao SecurityGuard SDK (com.taobao.wireless.security.sdk, not served): the static data store.
package com.taobao.wireless.security.sdk.staticdatastore;

public interface IStaticDataStoreComponent {
    String getExtraData(String key);
}
