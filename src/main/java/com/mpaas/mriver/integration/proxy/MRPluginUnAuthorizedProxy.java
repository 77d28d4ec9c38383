/*
 * Reacts to an unauthorized plugin by showing a long toast with the mriver_plugin_unauthorized
 * string from the mriver resources.
 */
package com.mpaas.mriver.integration.proxy;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.proxy.PluginUnAuthorizedProxy;
import com.mpaas.mriver.integration.MriverResources;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public class MRPluginUnAuthorizedProxy
  implements PluginUnAuthorizedProxy
{
  private static final String TAG = "PluginUnAuthorized";
  
  public void onUnAuthorized(String paramString, Context paramContext)
  {
    // The plugin string is ignored; any exception from building or showing the toast, such as
    // calling from a thread without a looper, is logged instead of thrown.
    try
    {
      // The duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(paramContext, MriverResources.string.mriver_plugin_unauthorized, 1).show();
      return;
    }
    catch (Exception localException)
    {
      RVLogger.e("PluginUnAuthorized", localException);
    }
  }
}
