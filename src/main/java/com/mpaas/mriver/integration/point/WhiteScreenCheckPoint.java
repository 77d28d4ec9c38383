/*
 * Extension point for white-screen checking of a page's DSL. Both overloads take the page, its web
 * view and an errorSet flag, and one adds a timeout. Both report through DSLCheckCallback whether
 * an exception occurred, and both are annotated to run on the UI executor.
 */
package com.mpaas.mriver.integration.point;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.nebula.api.webview.APWebView;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface WhiteScreenCheckPoint extends Extension {
    /**
     * 白屏检查
     * @param page
     * @param webViewProxy
     * @param errorSet
     * @param callback
     */
    @ThreadType(value = ExecutorType.UI)
    void checkDSLError(Page page, APWebView webViewProxy, boolean errorSet, DSLCheckCallback callback);

    /**
     * 白屏检查
     * @param page
     * @param webViewProxy
     * @param errorSet
     * @param timeout
     * @param callback
     */
    @ThreadType(value = ExecutorType.UI)
    void checkDSLError(Page page, APWebView webViewProxy, boolean errorSet, long timeout, DSLCheckCallback callback);
}
