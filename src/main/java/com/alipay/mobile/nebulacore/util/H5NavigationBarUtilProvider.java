/*
 * Declares a factory that builds a NavigationBarUtil for a given Activity. How it is constructed
 * belongs to each implementation.
 */
package com.alipay.mobile.nebulacore.util;

import android.app.Activity;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public abstract interface H5NavigationBarUtilProvider
{
  public abstract NavigationBarUtil createNavigationBar(Activity activity);
}
