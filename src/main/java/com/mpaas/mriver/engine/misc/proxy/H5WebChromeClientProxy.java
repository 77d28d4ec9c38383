/*
 * Declares the hooks that a page's web view hands off: opening a file chooser, for one file or
 * several and optionally with chooser parameters, and handling a web permission request and its
 * cancellation. It extends Proxiable, and its annotation names DefaultWebChromeClientProxyImpl as
 * the default implementation.
 */
package com.mpaas.mriver.engine.misc.proxy;

import android.webkit.ValueCallback;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.nebula.api.webview.APFileChooserParams;
import com.mpaas.mriver.nebula.api.webview.APWebPermissionRequest;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
@DefaultImpl("com.mpaas.mriver.engine.misc.proxy.DefaultWebChromeClientProxyImpl")
public interface H5WebChromeClientProxy extends Proxiable {

    /**
     * isMulti says whether several files may be chosen. The choice is returned through
     * valueCallback.
     */
    void openFileChooser(Page page, ValueCallback valueCallback, boolean isMulti);

    void openFileChooser(Page page, ValueCallback valueCallback, boolean isMulti, APFileChooserParams params);

    void onPermissionRequest(Page page, APWebPermissionRequest webPermissionRequest);

    void onPermissionRequestCanceled(Page page, APWebPermissionRequest webPermissionRequest);
}
