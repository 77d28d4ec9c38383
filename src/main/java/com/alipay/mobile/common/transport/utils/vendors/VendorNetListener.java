/*
 * Empty marker interface for vendor network listeners, tagged with bundle details through
 * MpaasClassInfo.
 */
package com.alipay.mobile.common.transport.utils.vendors;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public interface VendorNetListener {
}
