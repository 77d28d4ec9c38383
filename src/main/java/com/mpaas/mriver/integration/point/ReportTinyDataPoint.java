/*
 * Extension point for reporting mini-program tracking data: implementers receive a JSON object of
 * parameters together with the page it belongs to.
 */
package com.mpaas.mriver.integration.point;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 小程序埋点上报扩展
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface ReportTinyDataPoint extends Extension {

    void reportTinyData(JSONObject params, Page page);

}
