/*
 * Builds the default activity transition animations by looking up the mriver slide animations by
 * name in the host package's resources. getAnimBean reads the resources and package name from the
 * context and hands them to getDefaultAnimBean; any failure is logged and becomes a null result.
 */
package com.mpaas.mriver.integration.proxy;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.ariver.app.api.activity.ActivityAnimBean;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.view.proxy.ActivityAnimBeanProxy;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public class DefaultActivityAnimProxy
  implements ActivityAnimBeanProxy
{
  private static final String IDENTIFIER_ANIM = "anim";
  private static final String TAG = "Ariver:DefaultActivityAnimProxy";
  
  public ActivityAnimBean getAnimBean(Context paramContext, RVAppRecord paramRVAppRecord, Bundle paramBundle)
  {
    // Catching Throwable means a null or broken context yields null instead of crashing the
    // caller.
    try
    {
      Resources localResources = paramContext.getResources();
      String localPackageName = paramContext.getPackageName();
      return getDefaultAnimBean(localResources, localPackageName);
    }
    catch (Throwable localThrowable)
    {
      RVLogger.w("Ariver:DefaultActivityAnimProxy", "getAnimBean error!", localThrowable);
    }
    return null;
  }
  
  private ActivityAnimBean getDefaultAnimBean(Resources paramResources, String paramString)
  {
    ActivityAnimBean localActivityAnimBean = new ActivityAnimBean();
    // getIdentifier returns 0 for a name it cannot find, so a missing animation shows up as a 0 id
    // rather than an exception.
    localActivityAnimBean.enter = paramResources.getIdentifier("mriver_slide_in_right", "anim", paramString);
    localActivityAnimBean.exit = paramResources.getIdentifier("mriver_slide_out_left", "anim", paramString);
    // The fast enter animation reuses the normal slide-in id.
    localActivityAnimBean.enterFast = localActivityAnimBean.enter;
    // Pop animations mirror the push ones: going back slides in from the left and out to the
    // right.
    localActivityAnimBean.needPopAnim = true;
    localActivityAnimBean.popEnter = paramResources.getIdentifier("mriver_slide_in_left", "anim", paramString);
    localActivityAnimBean.popExit = paramResources.getIdentifier("mriver_slide_out_right", "anim", paramString);
    return localActivityAnimBean;
  }
}
