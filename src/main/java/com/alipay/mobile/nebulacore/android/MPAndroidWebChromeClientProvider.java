/*
 * Declares a factory hook that builds an AndroidWebChromeClient from an APWebView and an
 * APWebChromeClient. How the two are combined is up to the implementation.
 */
package com.alipay.mobile.nebulacore.android;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;

/**
 * mpaas接口
 * **/
@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public abstract interface MPAndroidWebChromeClientProvider
{
  public abstract AndroidWebChromeClient generateAndroidWebChromeClient(APWebView webView, APWebChromeClient chromeClient);
}
