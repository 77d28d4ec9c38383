/*
 * Declares the business hooks the resource layer asks the host for. These are the app id sets that
 * share common requests or resources, entry info and config version per app, navigation to a URL,
 * offline package display, and a fallback AppModel when app info is missing. It extends Proxiable,
 * so it is looked up through the kernel proxy mechanism.
 */
package com.mpaas.mriver.resource.api;

import android.os.Bundle;

import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

/**
 * Names the class used as this proxy's default implementation.
 */
@DefaultImpl("com.mpaas.mriver.resource.biz.DefaultResourceBizProxy")
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public abstract interface MRResourceBizProxy
  extends Proxiable
{
  public abstract Set<String> getCommonRequestAppIds();

  public abstract Set<String> getCommonResourceAppIds();

  public abstract EntryInfo getEntryInfo(String appId);

  public abstract String getWalletConfigVersion(String appId);

  public abstract void goToUrl(String url);

  public abstract boolean isNebulaApp(String appId);

  public abstract AppModel onAppInfoMiss(AppInfoQuery query);

  public abstract void showOfflinePackage(String appId, Bundle extras);
}
