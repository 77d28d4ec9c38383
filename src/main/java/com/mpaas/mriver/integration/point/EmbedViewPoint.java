/*
 * Extension point whose implementers receive the page and the embed-view id ahead of that
 * embed-view's destruction. It returns nothing, so implementers can only observe or react.
 */
package com.mpaas.mriver.integration.point;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface EmbedViewPoint extends Extension {
    /**
     * embed-view组件将要被删除时
     * @param page
     * @param embedViewId
     */
    void onEmbedViewDestroyBefore(Page page, String embedViewId);
}
