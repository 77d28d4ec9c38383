/*
 * Concrete navigator that passes its context and two strings straight to the base class and
 * permits navigation to any target app by always answering true.
 */
package com.mpaas.mriver.integration.proxy;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.other.BaseMiniAppNavigator;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public class DefaultMiniAppNavigator
  extends BaseMiniAppNavigator
{
  public DefaultMiniAppNavigator(Context paramContext, String paramString1, String paramString2)
  {
    super(paramContext, paramString1, paramString2);
  }
  
  protected boolean canNavigateToTargetApp()
  {
    return true;
  }
}
