/*
 * Narrows DataProvider to performance data delivered as a fastjson JSONArray. It adds no members.
 */
package com.mpaas.mriver.integration.service.performancepanel;

import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface PerformanceDataProvider extends DataProvider<JSONArray> {
}
