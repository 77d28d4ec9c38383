package com.mpaas.mriver.base;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface MRParams {
    // begin: WebView 相关参数
    String PARAM_ALIPAY_WEBVIEW = "use_alipay_webview";
    /**
     * Parameter names read elsewhere. Renaming a constant is harmless, but changing its string
     * breaks callers that pass it.
     */
    String WORKER_TYPE = "mrWorkerType";
    String PARAM_ALIPAY_WORKER = "myworker";


    // 是否开启单 runtime 模式, 仅在开启unify worker的情况下有效，
    // 如果开启，则 mtopjsbridge 和 mywebview 使用同一个 runtime
    String PARAM_MYWEB_SINGLE_KERNEL = "myweb_single_kernel";

    // 是否强制使用 MyWebView，忽略原生小程序白名单的限制
    String PARAM_MYWEB_FORCE_ENABLED = "myweb_force_enabled";
    // end
}
