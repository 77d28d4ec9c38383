/*
 * Abstract provider whose subclasses supply a custom MDS server as a string.
 */
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public abstract class H5MdsCustomProvider {
	public abstract String getMdsCustomServer();
	
}
