/*
 * Routes WebView resource requests through a hardened HTTP layer, and lets the WebView load a
 * request itself when that layer may not be used. Each constructor builds a UrlConnectionAction
 * from the given SSL socket factory and authority list. It wraps that action and the view in an
 * MPaaSWebViewAction, which does the fetching and the script injection. Before each counted
 * intercept, the host's failure count and the licence are checked, and a null or non-200 result
 * raises that host's count. Page lifecycle and XHR calls pass unchanged to the action.
 */
package com.mpaas.isec.webview;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import cn.com.infosec.mobile.webview.AbstractHttpAction;
import cn.com.infosec.mobile.webview.UrlConnectionAction;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.sdk.WebResourceRequest;
import com.alipay.mywebview.sdk.WebView;
import com.mpaas.control.api.LicenceUtils;
import com.mpaas.isec.LogCatUtil;
import com.mpaas.isec.api.ISecUtil;
import com.mpaas.isec.api.ModuleConfig;
import com.mpaas.mriver.nebula.api.webview.APWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * 加固jar 对于io.network的支持类,对于WebView的改造类
 * 
 */
@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class ISECNetworkEngine {
	/**
	 * Created by the constructor and kept for this engine's lifetime; every forwarding method
	 * below dereferences it.
	 */
	private MPaaSWebViewAction webViewAction;

	/**
	 * Read by checkCanUseIsec for allowFailedTimes, so setConfig has to run before either counted
	 * shouldInterceptRequest overload is called.
	 */
	private ModuleConfig config;

	/**
	 * Per-host count of intercepts that returned null or a non-200 status, keyed by Uri host. It
	 * is only ever incremented in this class, and every read and write holds the class-wide lock.
	 */
	private HashMap<String,Integer> iSecSSLFailedCache = new HashMap<>();

	/**
	 *
	 * @param webView webview 容器
	 * @param apiAuthorityList API authority
	 * @param iSecSSLSocketFactory ISECSSLSocketFactory
	 * @param isAddCommomHeads isAddCommomHeads
	 */
	public ISECNetworkEngine(WebView webView, List<String> apiAuthorityList, SSLSocketFactory iSecSSLSocketFactory, boolean isAddCommomHeads) {
		// The HTTP action is built first because the web view action takes it as a constructor
		// argument.
		UrlConnectionAction httpAction = initHttpAction(apiAuthorityList, iSecSSLSocketFactory, isAddCommomHeads);
		initWebViewAction(httpAction, apiAuthorityList, webView);
	}

	/**
	 *
	 * @param webView webview 容器
	 * @param apiAuthorityList apiAuthority
	 * @param iSecSSLSocketFactory ISECSSLSocketFactory
	 * @param isAddCommomHeads isAddCommomHeads
	 */
	public ISECNetworkEngine(APWebView webView, List<String> apiAuthorityList, SSLSocketFactory iSecSSLSocketFactory, boolean isAddCommomHeads) {
		UrlConnectionAction httpAction = initHttpAction(apiAuthorityList, iSecSSLSocketFactory, isAddCommomHeads);
		initWebViewAction(httpAction, apiAuthorityList, webView);
	}

	/**
	 * SDK配置
	 * @param config
     */
	public void setConfig(ModuleConfig config) {
		this.config = config;
	}

	/**
	 * Wraps the caller's SSL socket factory in a connection-based HTTP action and gives it the
	 * authority list, which MPaaSWebViewAction later checks through containsApiAuthority.
	 */
	private UrlConnectionAction initHttpAction(List<String> apiAuthorityList, SSLSocketFactory iSecSSLSocketFactory, boolean isAddCommomHeads) {
		UrlConnectionAction httpAction = new UrlConnectionAction(isAddCommomHeads, iSecSSLSocketFactory);
		httpAction.setAuthorities(apiAuthorityList);
		return httpAction;
	}

	private void initWebViewAction(AbstractHttpAction httpAction, List<String> apiAuthorityList, WebView webView) {
		webViewAction = new MPaaSWebViewAction(httpAction, apiAuthorityList, webView, this);
	}

	private void initWebViewAction(AbstractHttpAction httpAction, List<String> apiAuthorityList, APWebView webView) {
		webViewAction = new MPaaSWebViewAction(httpAction, apiAuthorityList, webView, this);
	}

	/**
	 * Entry point for XHR payloads that page script sends through MPaaSWebViewXHRWorker; passed
	 * straight through to the HTTP action.
	 */
	public void handleWebViewXHR(String data) {
        webViewAction.handleWebViewXHR(data);
    }

    public void handleWebViewXHRFormPost(String data) {
        webViewAction.handleWebViewXHRFormPost(data);
    }

    /**
     * Returning null lets the WebView load the request itself; this happens when the host is
     * downgraded or the licence check fails.
     */
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
	    Uri url = request.getUrl();
	    if(checkCanUseIsec(url)){
            WebResourceResponse webResourceResponse = webViewAction.shouldInterceptRequest(covertRequest(request));
            // 拦截失败
            if(webResourceResponse ==null || webResourceResponse.getStatusCode()!=200) {
                // Locks the class object, so all engine instances share one lock even though each
                // has its own map.
                synchronized (ISECNetworkEngine.class) {
                    String host = url.getHost();
                    Integer integer = iSecSSLFailedCache.get(host);
                    if (integer == null) {
                        iSecSSLFailedCache.put(host, 1);
                    } else {
                        iSecSSLFailedCache.put(host, integer + 1);
                    }
                }
            }
            // The failed response itself is still returned to the WebView; only later requests for
            // the host are affected by the count.
            return webResourceResponse;
        }
        return null;
	}

	/**
	 * Same flow as the request overload, for callers that only have the URL, method and headers;
	 * the host is parsed from the URL string.
	 */
	public WebResourceResponse shouldInterceptRequest(String url, String method, Map<String, String> requestHeaders) {
		if(checkCanUseIsec(url)) {
			WebResourceResponse webResourceResponse = webViewAction.shouldInterceptRequest(covert2Request(url, method, requestHeaders));
			// 拦截失败
			if(webResourceResponse == null || webResourceResponse.getStatusCode()!=200) {
				synchronized (ISECNetworkEngine.class) {
					String host = Uri.parse(url).getHost();
					Integer integer = iSecSSLFailedCache.get(host);
					if (integer == null) {
						iSecSSLFailedCache.put(host, 1);
					} else {
						iSecSSLFailedCache.put(host, integer + 1);
					}
				}
			}
			return webResourceResponse;
		}
		return null;
	}

	/**
	 * Unlike the other overloads, this one skips the downgrade and licence checks and records no
	 * failures; method and headers reach the action as null.
	 */
	public WebResourceResponse shouldInterceptRequest(String url) {
		return webViewAction.shouldInterceptRequest(url);
	}
	
	public void onPageStarted(WebView view, String url) {
		webViewAction.onPageStarted(view, url);
	}

	public void onAPPageStarted(APWebView view, String url) {
		webViewAction.onAPPageStarted(view, url);
	}
	
	public void onPageFinished(WebView view, String url) {
		webViewAction.onPageFinished(view, url);
	}

	public void onAPPageFinished(APWebView view, String url) {
		webViewAction.onAPPageFinished(view, url);
	}

	/**
	 * Holds a WebView so that MPaaSWebViewAction can pick the matching injectJs overload from the
	 * wrapper's static type.
	 */
	@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
	static class MyWebViewWrapper {
		WebView webView;

		MyWebViewWrapper(WebView webView) {
			this.webView = webView;
		}

		public WebView getWebView() {
			return webView;
		}

	}


	/**
	 * Same role for APWebView, selecting the other injectJs overload.
	 */
	@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
	static class APWebViewWrapper {
		APWebView webView;

		APWebViewWrapper(APWebView webView) {
			this.webView = webView;
		}

		public APWebView getWebView() {
			return webView;
		}

	}


	/**
	 * Adapts the SDK request to the platform interface that MPaaSWebViewAction expects, by
	 * forwarding each getter to the original request on every call.
	 */
	private android.webkit.WebResourceRequest covertRequest(final WebResourceRequest originRequest) {
		return new android.webkit.WebResourceRequest() {
			@Override
			public Uri getUrl() {
				return originRequest.getUrl();
			}

			@Override
			public boolean isForMainFrame() {
				return originRequest.isForMainFrame();
			}

			@Override
			public boolean isRedirect() {
				return originRequest.isRedirect();
			}

			@Override
			public boolean hasGesture() {
				return originRequest.hasGesture();
			}

			@Override
			public String getMethod() {
				return originRequest.getMethod();
			}

			@Override
			public Map<String, String> getRequestHeaders() {
				return originRequest.getRequestHeaders();
			}
		};
	}

	/**
	 * Builds a platform request from bare values; the frame, redirect and gesture flags are fixed
	 * to false because the caller supplies no such information.
	 */
	private android.webkit.WebResourceRequest covert2Request(final String url, final String method, final Map<String, String> headerMap) {
		return new android.webkit.WebResourceRequest() {
			@Override
			public Uri getUrl() {
				return Uri.parse(url);
			}

			@Override
			public boolean isForMainFrame() {
				return false;
			}

			@Override
			public boolean isRedirect() {
				return false;
			}

			@Override
			public boolean hasGesture() {
				return false;
			}

			@Override
			public String getMethod() {
				return method;
			}

			@Override
			public Map<String, String> getRequestHeaders() {
				return headerMap;
			}
		};
	}


	/**
	 * True only when the host has not failed more than allowFailedTimes and the licence check
	 * returns 0; a host never seen has a null count and passes the first test.
	 */
	private boolean checkCanUseIsec(Uri uri) {
		String host = uri.getHost();
		Integer integer;
		// Only the map read is locked; the licence call runs outside the lock.
		synchronized (ISECNetworkEngine.class) {
			integer = iSecSSLFailedCache.get(host);
		}
		if((integer!=null && integer > config.allowFailedTimes) ||
				LicenceUtils.licenceValid(ISecUtil.getContext(),16,"1")!=0
		){
			LogCatUtil.verbose("ISECNetworkEngine","cannot use isec,downgrade or invalid license");
			return false;
		}
		return true;
	}

	/**
	 * String variant of the check above, with the same rule and the host taken from Uri.parse.
	 */
	private boolean checkCanUseIsec(String url) {
		String host = Uri.parse(url).getHost();
		Integer integer;
		synchronized (ISECNetworkEngine.class) {
			integer = iSecSSLFailedCache.get(host);
		}
		if((integer!=null && integer > config.allowFailedTimes) ||
				LicenceUtils.licenceValid(ISecUtil.getContext(),16,"1")!=0
		){
			LogCatUtil.verbose("ISECNetworkEngine","cannot use isec,downgrade or invalid license");
			return false;
		}
		return true;
	}


	
}
