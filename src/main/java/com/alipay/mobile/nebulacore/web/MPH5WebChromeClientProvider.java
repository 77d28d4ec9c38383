/*
 * Declares a factory that builds an H5WebChromeClient for a given H5PageImpl, leaving its
 * construction to the implementation.
 */
package com.alipay.mobile.nebulacore.web;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebulacore.core.H5PageImpl;

/**
 * mpaas接口
 * **/
@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public abstract interface MPH5WebChromeClientProvider
{
  public abstract H5WebChromeClient generateH5WebChromeClient(H5PageImpl page);
}
