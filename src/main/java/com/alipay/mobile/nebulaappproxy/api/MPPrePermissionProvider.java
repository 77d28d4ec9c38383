/*
 * Declares two boolean checks that take the same app id, action, scope and page arguments. What
 * each returned flag means is left entirely to the implementation.
 */
package com.alipay.mobile.nebulaappproxy.api;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;

@MpaasClassInfo(BundleName="android-phone-wallet-nebulaappproxy", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebulaappproxy")
public abstract interface MPPrePermissionProvider
{
  public abstract boolean hasPermission(String appId, String action, String scope, H5Page page);
  
  public abstract boolean interceptPermission(String appId, String action, String scope, H5Page page);
}
