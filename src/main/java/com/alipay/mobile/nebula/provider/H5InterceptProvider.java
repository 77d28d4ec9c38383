/*
 * Contract that receives a URL and returns a boolean telling whether to intercept it.
 */
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
* @Description: 支持定制化内容，主要是逻辑拦截
*/
@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface H5InterceptProvider {
	
	public boolean intercept(String url);
	
}
