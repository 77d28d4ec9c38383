/*
 * Maps a child of an AdapterView to its position in the adapter. isSupported accepts only
 * AdapterView parents, and getItemPosition turns a visible-child index into an adapter position.
 */
package com.alipay.mobile.monitor.track.xpath;

import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-autotracker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilesdk-autotracker")
public class AdapterViewXPathHelper implements XPathHelper {
    @Override
    public boolean isSupported(ViewParent parent) {
        return parent instanceof AdapterView;
    }

    @Override
    public int getItemPosition(ViewParent parent, View target, int parentPosition) {
        int position = -1;
        try {
            AdapterView adapterView = ((AdapterView)parent);
            // parentPosition counts only visible children, so the first visible position is added
            // to it: index 2 with first visible 10 yields 12. If anything throws, the error is
            // logged and -1 is returned.
            position = parentPosition + adapterView.getFirstVisiblePosition();
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(AdapterViewXPathHelper.class.getSimpleName(), throwable);
        }

        return position;
    }
}
