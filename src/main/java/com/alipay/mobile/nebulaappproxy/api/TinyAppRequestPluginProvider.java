/*
 * Declares a single callback that receives an AndroidHttpClient, so an implementation can act on
 * the client it is handed.
 */
package com.alipay.mobile.nebulaappproxy.api;

import android.net.http.AndroidHttpClient;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * mpaas接口
 * **/
@MpaasClassInfo(BundleName="android-phone-wallet-nebulaappproxy", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebulaappproxy")
public abstract interface TinyAppRequestPluginProvider
{
  public abstract void onAndroidHttpClientCreate(AndroidHttpClient httpClient);
}
