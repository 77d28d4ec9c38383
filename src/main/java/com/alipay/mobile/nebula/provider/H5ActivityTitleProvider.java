/*
 * Contract for setting the title shown for an Activity to a given string.
 */
package com.alipay.mobile.nebula.provider;

import android.app.Activity;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface H5ActivityTitleProvider {
	
	public void setActivityTitle(Activity activity, String title);
	
}
