/*
 * A generic factory that builds a view for a context and parent group; the type parameter named
 * View is a type variable, not android.view.View.
 */
package com.mpaas.mriver.integration.service.performancepanel;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface ViewProvider<View> {
    View provideView(Context context, ViewGroup root, Object extraParam);
}
