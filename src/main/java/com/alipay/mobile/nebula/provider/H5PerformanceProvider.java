/*
 * Contract that receives a performance log entry: an operation type, a trace id, a URL and an
 * H5LogData record.
 */
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.log.H5LogData;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface H5PerformanceProvider {
	public void logPerformance(String operationType, String traceId,
			String url, H5LogData h5LogData);
}
