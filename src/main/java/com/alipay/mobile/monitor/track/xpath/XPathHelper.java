/*
 * Strategy for turning a child view's index within a container into an item position. Both
 * implementations here cast parent without checking, so isSupported should be called first.
 */
package com.alipay.mobile.monitor.track.xpath;

import android.view.View;
import android.view.ViewParent;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-autotracker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilesdk-autotracker")
public interface XPathHelper {
    boolean isSupported(ViewParent parent);

    int getItemPosition(ViewParent parent, View child, int parentPosition);
}
