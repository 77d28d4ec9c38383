/*
 * Placeholder hoisting helper whose methods do no work: marking a page has no effect, and both
 * queries return false whatever they are passed.
 */
package com.mpaas.mriver.integration.embed;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MREmbeddedWebviewHoistingHelper {
	private static final String TAG = "NXEmbeddedWebviewHoistingHelper";
	private static final String HOIST_EMBED_WEBVIEW_WHITELIST = "ta_enable_hoist_embed_webView_whiteList";
	private static final String HOIST_EMBED_WEBVIEW_BLACKLIST = "ta_enable_hoist_embed_webView_blackList";

	private static final String MONITOR_REGISTER_WORK_SUCCESS = "register_work_success";

	private static final String KEY_PLUGIN_WHITELIST = "ta_webviewPluginWhiteList";

	public static void markPageHoistEmbed(Page page) {

	}

	/**
	 * Returns false for any app, params, url or path, and reads none of them.
	 */
	public static boolean showEmbeddedWebviewHoisting(App app, final Bundle params, final String url, final String path) {

		return false;
	}

	/**
	 * Reports every page, null included, as not hoisted.
	 */
	public static boolean isPageHoistedEmbedWebView(Page page) {

		return false;
	}

}
