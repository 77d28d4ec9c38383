/*
 * Factory proxy that returns a new DefaultMiniAppNavigator on each create call, forwarding the
 * context and both strings unchanged, so every navigator it yields permits navigation to any
 * target app.
 */
package com.mpaas.mriver.integration.proxy;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.other.BaseMiniAppNavigator;
import com.mpaas.mriver.base.proxy.MiniAppNavigatorCreatorProxy;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public class DefaultMiniAppNavigatorCreator
  implements MiniAppNavigatorCreatorProxy
{
  public BaseMiniAppNavigator create(Context paramContext, String paramString1, String paramString2)
  {
    return new DefaultMiniAppNavigator(paramContext, paramString1, paramString2);
  }
}
