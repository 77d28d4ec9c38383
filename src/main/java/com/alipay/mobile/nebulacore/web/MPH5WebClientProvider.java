/*
 * Declares a factory that builds an H5WebViewClient for a given H5PageImpl. The interface holds no
 * state and no default behaviour.
 */
package com.alipay.mobile.nebulacore.web;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebulacore.core.H5PageImpl;

/**
 * mpaas接口
 * **/
@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public abstract interface MPH5WebClientProvider
{
  public abstract H5WebViewClient generateH5WebClient(H5PageImpl page);
}
