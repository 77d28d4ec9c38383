/*
 * Declares two Activity hooks that work on a Bundle. One is a boolean check given the saved state
 * at creation. The other receives the outgoing state when the activity saves.
 */
package com.alipay.mobile.nebulacore.ui;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public abstract interface MPH5ActivitySaveInstanceStateProvider
{
  public abstract boolean onCreateCheck(Activity activity, Bundle savedInstanceState);
  
  public abstract void onSaveInstanceState(Activity activity, Bundle outState);
}
