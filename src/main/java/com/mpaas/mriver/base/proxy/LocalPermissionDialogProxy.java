/*
 * Proxy contract for local permission prompts: it builds a LocalPermissionDialog for a Context and
 * reports, as a boolean, whether it intercepts a request given the app, action, description,
 * message and auth list.
 */
package com.mpaas.mriver.base.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.permission.view.LocalPermissionDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface LocalPermissionDialogProxy extends Proxiable {
    LocalPermissionDialog create(Context context);

    boolean interceptPermission(String appId, String action, String desc, String message, List<String> authList);
}
