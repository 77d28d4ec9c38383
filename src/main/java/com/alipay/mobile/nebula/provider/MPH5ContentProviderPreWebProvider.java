/*
 * Contract for serving H5 page resources before the WebView loads them. needIntercept decides from
 * the uri, path, page, and the cache and bundle flags whether to step in. preWeb takes the same
 * arguments and produces the WebResourceResponse.
 */
package com.alipay.mobile.nebula.provider;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface MPH5ContentProviderPreWebProvider {
	/**
	 * 是否需要拦截。
	 */
	public boolean needIntercept(Uri uri, String path, H5Page h5Page, boolean isMppResource, boolean useNebulaCache,
			boolean useBundle, String bundleName);

	public WebResourceResponse preWeb(Uri uri, String path, H5Page h5Page, boolean isMppResource, boolean useNebulaCache,
			boolean useBundle, String bundleName);
	
	
}
