/*
 * Supplies the app updater for resource updates by creating one NebulaAppUpdater on first use and
 * returning that same instance on every later call.
 */
package com.mpaas.mriver.integration.proxy;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.proxy.AppUpdaterProxy;
import com.mpaas.mriver.resource.biz.appinfo.NebulaAppUpdater;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public class AppUpdaterProxyImpl
  implements AppUpdaterProxy
{
  private IAppUpdater mAppUpdater;
  
  /**
   * Both arguments are ignored, so every caller shares one updater whatever app id or bundle it
   * passes.
   */
  public IAppUpdater getAppUpdater(String paramString, Bundle paramBundle)
  {
    if (this.mAppUpdater == null) {
      this.mAppUpdater = new NebulaAppUpdater();
    }
    return this.mAppUpdater;
  }
}
