/*
 * Looks up a string resource by id through the context that H5Utils returns. An id that does not
 * exist makes Resources throw NotFoundException.
 */
package com.alipay.mobile.nebulaappproxy.utils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.util.H5Utils;

@MpaasClassInfo(BundleName="android-phone-wallet-nebulaappproxy", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebulaappproxy")
public class H5TinyResUtils
{
  public static String getResString(int stringRes)
  {
    return H5Utils.getContext().getResources().getString(stringRes);
  }
}
