/*
 * Bridge object that page JavaScript calls to hand XHR and form-post requests to Java; each
 * annotated method passes its string argument unchanged to the ISECNetworkEngine given at
 * construction.
 */
package com.mpaas.isec.webview;

import android.webkit.JavascriptInterface;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 加固jar 对于io.network的webview支持类 WebView的js调用Android类，用于接收通过ajax发起以及通过表单发起的网络请求
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class MPaaSWebViewXHRWorker {

	private final ISECNetworkEngine networkEngine;


	public MPaaSWebViewXHRWorker(ISECNetworkEngine networkEngine) {
		this.networkEngine = networkEngine;
	}
	
	@JavascriptInterface
	public void infosec_httpPost(String args) {
		networkEngine.handleWebViewXHR(args);
	}

	@JavascriptInterface
	public void infosec_httpFormPost(String args) {
		networkEngine.handleWebViewXHRFormPost(args);
	}
	
}
