/*
 * Declares one boolean check over a parsed Uri and a host string. The result is decided wholly by
 * the implementation.
 */
package com.alipay.mobile.nebulaappproxy.api;

import android.net.Uri;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * mpaas接口
 * **/
@MpaasClassInfo(BundleName="android-phone-wallet-nebulaappproxy", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebulaappproxy")
public abstract interface TinyAppSSLVerifyProvider
{
  public abstract boolean verify(Uri uri, String host);
}
