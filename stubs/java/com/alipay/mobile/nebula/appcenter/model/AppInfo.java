// Stand-in for the Nebula container's app record (com.alipay.mobile.nebula.appcenter, not public).
package com.alipay.mobile.nebula.appcenter.model;

public class AppInfo {
    public String downloadRetryUrl;
}
