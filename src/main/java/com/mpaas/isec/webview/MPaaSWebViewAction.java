/*
 * Fetches WebView resources through an AbstractHttpAction, inserts a shared script into fetched
 * responses, and runs that script in pages when they start and finish loading. Construction turns
 * on JavaScript and DOM storage, turns off universal access from file URLs, and registers an
 * MPaaSWebViewXHRWorker as NetworkEngine. It also loads the script once, from a Base64 asset, into
 * a static field. Intercepts go through doRequest to handleRequestWrapper, reflective injection
 * and conversion to a WebResourceResponse. Lifecycle callbacks wrap the stored view and call the
 * matching injectJs overload, which also notifies the HTTP action when a page starts.
 */
package com.mpaas.isec.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import cn.com.infosec.mobile.webview.AbstractHttpAction;
import cn.com.infosec.mobile.webview.WebResourceResponseWrapper;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.sdk.ValueCallback;
import com.alipay.mywebview.sdk.WebSettings;
import com.alipay.mywebview.sdk.WebView;
import com.mpaas.isec.LogCatUtil;
import com.mpaas.isec.api.ISecUtil;
import com.mpaas.mriver.nebula.api.webview.APWebSettings;
import com.mpaas.mriver.nebula.api.webview.APWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 加固jar 对于WebView网络支持的封装类,HTTPS加速，JS注入
 */
@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class MPaaSWebViewAction {

    public static final String TAG = "BaseWebViewAction";
    /**
     * Only one of webView and apWebView is set, by whichever constructor ran; the other stays
     * null, so only the matching pair of page callbacks may be used.
     */
    public WebView webView;
    public APWebView apWebView;
    protected AbstractHttpAction abstractHttpAction;
    /**
     * Prefix used both to build local URLs and to decide that any local file page gets the script.
     */
    public static final String androidFileScheme = "file:///";
	/**
	 * Static, so all instances share the decoded script, and it is read from assets only while it
	 * is still empty.
	 */
	private static String jsStr;

    public MPaaSWebViewAction(AbstractHttpAction httpAction, List<String> apiAuthorityList, WebView webView, ISECNetworkEngine mwNetWorkEngine) {
        this.webView = webView;
        // 方法必须写两遍，一个存在mWebView对象，一个存在mAPWebView对象，因为传入的时候mAPWebView对象无法向上强转MWebView
        commonInitWebViewSetting(webView, mwNetWorkEngine);
        // Settings are applied before the HTTP action and the script are stored, so the bridge
        // object is registered even when the asset read fails.
        initElse(httpAction, apiAuthorityList, mwNetWorkEngine);
    }

    public MPaaSWebViewAction(AbstractHttpAction httpAction, List<String> apiAuthorityList, APWebView apWebView, ISECNetworkEngine mwNetWorkEngine) {
        this.apWebView = apWebView;
        // 方法必须写两遍，一个存在mWebView对象，一个存在mAPWebView对象，因为传入的时候mAPWebView对象无法向上强转MWebView
        commonInitWebViewSetting(apWebView, mwNetWorkEngine);
        initElse(httpAction, apiAuthorityList, mwNetWorkEngine);
    }

    private void initElse(AbstractHttpAction httpAction, List<String> apiAuthorityList, ISECNetworkEngine mwNetWorkEngine) {
        this.abstractHttpAction = httpAction;
        // A missing or unreadable asset leaves jsStr unset, and construction still completes.
        try {
            readJs(ISecUtil.getContext());
        } catch (IOException e) {
            // 读取失败时不注入JS
        }
    }

    @SuppressWarnings("deprecation")
    private void commonInitWebViewSetting(WebView webView, ISECNetworkEngine mwNetWorkEngine) {
        WebSettings webViewSetting = webView.getSettings();
        webViewSetting.setDomStorageEnabled(true);
        webViewSetting.setJavaScriptEnabled(true);
        // Keeps JavaScript in file-scheme pages from reading content from any origin while
        // JavaScript is enabled.
        webViewSetting.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 禁止混合内容
            webViewSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Page script reaches Java as the global NetworkEngine; only the methods annotated with
        // JavascriptInterface on MPaaSWebViewXHRWorker are callable.
        webView.addJavascriptInterface(new MPaaSWebViewXHRWorker(mwNetWorkEngine), "NetworkEngine");
    }


    @SuppressWarnings("deprecation")
    private void commonInitWebViewSetting(APWebView apwebView, ISECNetworkEngine mwNetWorkEngine) {
        APWebSettings setting = apwebView.getSettings();
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setAllowUniversalAccessFromFileURLs(false);
        // The APWebView variant sets no mixed-content mode; otherwise it matches the WebView
        // setup.
        apwebView.addJavascriptInterface(new MPaaSWebViewXHRWorker(mwNetWorkEngine), "NetworkEngine");
    }

    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        // Below API 21 the platform request lacks getUrl, getMethod and getRequestHeaders, so null
        // is returned and the WebView loads the resource normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String url = request.getUrl().toString();
            String method = request.getMethod();
            Map<String, String> headerMap = request.getRequestHeaders();

            return shouldInterceptRequest(url, method, headerMap);
        } else {
            return null;
        }
    }

    public WebResourceResponse shouldInterceptRequest(String url) {
    	return shouldInterceptRequest(url, null, null);
    }

    /**
     * A null wrapper from a failed doRequest becomes a null response, so the WebView falls back to
     * its own loading.
     */
    private WebResourceResponse shouldInterceptRequest(String url, String method, Map<String, String> headerMap) {

        WebResourceResponseWrapper wrapper = doRequest(url, method, headerMap);
        return wrapper == null ? null : wrapper.createWebResourceResponse();
    }

    public void handleWebViewXHR(String paramsData) {
        abstractHttpAction.handleWebViewXHR(paramsData);
    }

    public void handleWebViewXHRFormPost(String paramsData) {
        abstractHttpAction.handleWebViewXHRFormPost(paramsData);
    }

    /**
     * The view argument is not used; the script goes to the view stored at construction.
     */
    public void onPageStarted(WebView view, String url) {
        injectJs(new ISECNetworkEngine.MyWebViewWrapper(webView), url, true);
    }

    public void onAPPageStarted(APWebView view, String url) {
        injectJs(new ISECNetworkEngine.APWebViewWrapper(apWebView), url, true);
    }


    public void onPageFinished(WebView view, String url) {
        injectJs(new ISECNetworkEngine.MyWebViewWrapper(webView), url, false);
    }

    public void onAPPageFinished(APWebView view, String url) {
        injectJs(new ISECNetworkEngine.APWebViewWrapper(apWebView), url, false);
    }

	static String getJsStr() {
		return jsStr;
	}

	/**
	 * Reads the whole asset in 1 KB chunks, then Base64-decodes it and builds the String with the
	 * platform default charset.
	 */
	private void readJs(Context context) throws IOException {
		// The early return keeps each new instance from reading the static script again.
		if(!TextUtils.isEmpty(jsStr)){
			return;
		}
		try(InputStream inputStream = context.getAssets().open("infosecdata")) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] bytes = new byte[1024];
			int read;
			while ((read = inputStream.read(bytes)) > 0) {
				bos.write(bytes, 0, read);
			}
			jsStr = new String(Base64.decode(bos.toByteArray(), Base64.NO_WRAP));
		}
	}

    /**
     * Pages get the script when they are local files, or when containsApiAuthority accepts the URL
     * authority, which includes any port, as in host:8443.
     */
    protected boolean isNeedJsHook(String url, String hostName) {
		return url.startsWith(androidFileScheme) || abstractHttpAction.containsApiAuthority(hostName);
	}


    public static String concatAndroidAssetUrl(String urlPostfix) {
        return androidFileScheme + "android_asset" + "/" + urlPostfix;
    }

    public static String concatAndroidFileUrl(String urlPostfix) {
        return androidFileScheme + urlPostfix;
    }

	/**
	 * Resolved lazily once and reused by every instance.
	 */
	private static Method sTryInjectHtmlWithJsMethod;

	/*
	通过反射调用WebResourceResponseWrapper.tryInjectHtmlWithJs，避免直接依赖该方法。
	 */
	private void injectJsSafely(WebResourceResponseWrapper wrapper, String jsStr) {
		// Any lookup or invocation failure is only logged, so the request goes on without the
		// script.
		try {
			if (sTryInjectHtmlWithJsMethod == null) {
				synchronized (MPaaSWebViewAction.class) {
					// The second null check inside the lock stops two threads from resolving and
					// storing the method twice.
					if (sTryInjectHtmlWithJsMethod == null) {
						sTryInjectHtmlWithJsMethod = WebResourceResponseWrapper.class.getDeclaredMethod("tryInjectHtmlWithJs", String.class);
						sTryInjectHtmlWithJsMethod.setAccessible(true);

					}
				}
			}
			sTryInjectHtmlWithJsMethod.invoke(wrapper, jsStr);
		} catch (Exception e) {
			LogCatUtil.warn("JSInjection","Reflection injection failed",e);
		}

	}

    /**
     * Returns null, after logging the error, if the HTTP action or any later step throws. The
     * measured time covers both the request and the script injection.
     */
    protected WebResourceResponseWrapper doRequest(String url, String method, Map<String, String> headerMap) {
        try {
            long start = System.currentTimeMillis();
            Uri uri = Uri.parse(url);
            WebResourceResponseWrapper wrapper = abstractHttpAction.handleRequestWrapper(method, uri, headerMap);
			injectJsSafely(wrapper, getJsStr());
            long end = System.currentTimeMillis();

            String msg = String.format("shouldInterceptRequest: method=%s; url=%s; request sec: overview=(%s); cost:%s", method,
                    uri, wrapper.getStatus(), end - start);
            // H5 responses log at info, GET at verbose and other methods at debug; a null method,
            // as from the one-argument overload, counts as non-GET.
            if (wrapper.isH5()) {
                LogCatUtil.info(TAG, msg);
            } else {
                if ("GET".equalsIgnoreCase(method)) {
                    LogCatUtil.verbose(TAG, msg);
                } else {
                    LogCatUtil.debug(TAG, msg);
                }
            }
            return wrapper;
        } catch (Exception e) {
            LogCatUtil.error(TAG, String.format("shouldInterceptRequest: method=%s; url=%s; failed, : cause=(%s)",
                    method, url, e.getMessage()));
            return null;
        }
    }


    /**
     * A URL that java.net.URL cannot parse, such as about:blank with its unknown protocol, throws
     * MalformedURLException, which the IOException catch handles, so nothing is injected.
     */
    protected void injectJs(ISECNetworkEngine.MyWebViewWrapper webViewWrapper, String url, boolean isStartState) {
        try {
            URL urlObj = new URL(url);
            boolean needInjectJS = isNeedJsHook(url, urlObj.getAuthority());
            if (!needInjectJS) {
                return;
            }
            String jsStr = getJsStr();
			if(isStartState) {
				LogCatUtil.verbose(TAG, "onPageStarted: url=" + url);
				// API 21、22 不在页面开始时注入
				if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP &&
						Build.VERSION.SDK_INT != 22) {
					webViewWrapper.webView.evaluateJavascript(jsStr, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							LogCatUtil.verbose(TAG, "onPageStarted：JS intercept result：" + value);
						}
					});
				}
				// Runs on API 21 and 22 as well, even though script evaluation at page start is
				// skipped there.
				abstractHttpAction.onPageStarted(urlObj);
			} else {
				LogCatUtil.verbose(TAG, "onPageFinished: url=" + url);
                // Wraps the script so that the finish-time run does nothing once the page has a
                // truthy window.responseJS.
                jsStr = String.format("if(!window.responseJS){ %s }",
                        jsStr);
                webViewWrapper.webView.evaluateJavascript(jsStr, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogCatUtil.verbose(TAG, "onPageFinished：JS intercept result：" + value);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



	/**
	 * Same flow as the WebView overload, using the platform ValueCallback that
	 * APWebView.evaluateJavascript takes.
	 */
	protected void injectJs(ISECNetworkEngine.APWebViewWrapper webViewWrapper, String url, boolean isStartState) {
		try {
			URL urlObj = new URL(url);
			boolean needInjectJS = isNeedJsHook(url, urlObj.getAuthority());
			if (!needInjectJS) {
				return;
			}
			String jsStr = getJsStr();
			if(isStartState) {
				LogCatUtil.verbose(TAG, "onPageStarted: url=" + url);
				// API 21、22 不在页面开始时注入
				if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP &&
						Build.VERSION.SDK_INT != 22) {
					webViewWrapper.webView.evaluateJavascript(jsStr, new android.webkit.ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							LogCatUtil.verbose(TAG, "onPageStarted：JS intercept result：" + value);
						}
					});
				}
				abstractHttpAction.onPageStarted(urlObj);
			} else {
				LogCatUtil.verbose(TAG, "onPageFinished: url=" + url);
				jsStr = String.format("if(!window.responseJS){ %s }",
						jsStr);
				webViewWrapper.webView.evaluateJavascript(jsStr, new android.webkit.ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						LogCatUtil.verbose(TAG, "onPageFinished：JS intercept result：" + value);
					}
				});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


}
