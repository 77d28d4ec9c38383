/*
 * Contract with a single check that reports whether a framework has finished initializing.
 */
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface H5FrameworkProvider {
	
	public boolean checkFrameworkInit();
	
}
