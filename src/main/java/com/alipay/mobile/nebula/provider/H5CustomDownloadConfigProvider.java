package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description: 自定义下载配置，当H5资源下载需要自定义内容的时候，可以实现这个
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public abstract class H5CustomDownloadConfigProvider {
	
	/**
	 * 配置业务的前缀
	 */
	public abstract String configCustomDownloadPrefix();
	
}
