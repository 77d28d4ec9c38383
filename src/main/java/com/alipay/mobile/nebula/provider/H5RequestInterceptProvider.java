/*
 * Contract for intercepting a WebView resource request. Given the APWebView, the request Uri and a
 * path, an implementation returns the WebResourceResponse to serve.
 */
package com.alipay.mobile.nebula.provider;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.webview.APWebView;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface H5RequestInterceptProvider {
	
	public WebResourceResponse shouldInterceptRequest(APWebView webView, Uri url, String path);
	
}
