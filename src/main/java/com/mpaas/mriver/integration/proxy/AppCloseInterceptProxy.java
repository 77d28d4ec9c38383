/*
 * Declares a proxy contract, registered through Proxiable, with one method that takes an Android
 * context and a page and answers with a boolean.
 */
package com.mpaas.mriver.integration.proxy;

import android.content.Context;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public abstract interface AppCloseInterceptProxy
  extends Proxiable
{
  public abstract boolean intercept(Context paramContext, Page paramPage);
}
