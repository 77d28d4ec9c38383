/*
 * Contract that checks a tar value against a signature and returns whether verification passed.
 */
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface H5PackageTarVerifyProvider {
	
	public boolean verify(String tar, String signature);

}
