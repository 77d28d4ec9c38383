// Stand-in for the Nebula container's app provider contract (com.alipay.mobile.nebula.provider, not public).
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.nebula.appcenter.model.AppInfo;

public interface H5AppProvider {
    AppInfo getAppInfo(String appId);
}
