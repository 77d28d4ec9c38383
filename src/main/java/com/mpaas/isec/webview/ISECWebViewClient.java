/*
 * Thin subclass of IMSWebViewClient that only passes the supplied NetworkEngine to the superclass
 * constructor and adds no behaviour of its own.
 */
package com.mpaas.isec.webview;

import cn.com.infosec.mobile.webview.IMSWebViewClient;
import cn.com.infosec.mobile.webview.NetworkEngine;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 加固jar 对于、io.network的webview支持类 WebView的客户端类，主要用于重写网络请求方法，搭建增强型网络层
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class ISECWebViewClient extends IMSWebViewClient {

	public ISECWebViewClient(NetworkEngine networkEngine) {
		super(networkEngine);
	}

}
