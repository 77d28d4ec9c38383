/*
 * Callback that reports the outcome of web core initialization as an int mode and a success flag.
 */
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface H5WebCoreInitProvider {
	public void initResult(int mode, boolean success);
}
