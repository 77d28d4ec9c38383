/*
 * Contract for key handling on an H5Page. needIntercept reports whether a key event should be
 * taken over, and onKeyDown handles it; both return a boolean.
 */
package com.alipay.mobile.nebula.provider;

import android.view.KeyEvent;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public interface MPH5OnKeyDownProvider {
	
	public boolean onKeyDown(H5Page h5Page, int keyCode, KeyEvent keyEvent);

	public boolean needIntercept(H5Page h5Page, int keyCode, KeyEvent keyEvent);

}
