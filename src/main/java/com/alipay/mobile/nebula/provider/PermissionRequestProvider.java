/*
 * Contract that receives Android WebView permission requests for an H5Page and is told when a
 * request is cancelled.
 */
package com.alipay.mobile.nebula.provider;

import android.webkit.PermissionRequest;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface PermissionRequestProvider {
	
	public void onPermissionRequest(PermissionRequest request, H5Page h5Page);
	
	public void onPermissionRequestCanceled(PermissionRequest request, H5Page h5Page);
	
}
