/*
 * Maps a child of a RecyclerView to its adapter position. isSupported first checks, once per
 * instance, that the RecyclerView class can be loaded, then requires the parent to be a
 * RecyclerView. getItemPosition asks the RecyclerView directly and ignores parentPosition.
 */
package com.alipay.mobile.monitor.track.xpath;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-autotracker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilesdk-autotracker")
public class RecyclerViewXPathHelper implements XPathHelper {

    /**
     * Cached result of the class-loading check. Null means not yet checked; after the first check
     * it holds true or false for the life of this instance.
     */
    private Boolean recyclerViewAvailable;

    private boolean isRecyclerViewAvailable() {
        if (recyclerViewAvailable == null) {

            Class recyclerColz = null;

            try {
                recyclerColz = Class.forName("androidx.recyclerview.widget.RecyclerView");
            } catch (Throwable noRecyclerClass) {}

            if (recyclerColz == null) {
                try {
                    recyclerColz = Class.forName("androidx.recyclerview.widget.RecyclerView");
                } catch (Throwable noRecyclerClass) {}
            }

            recyclerViewAvailable = recyclerColz != null;

        }

        return recyclerViewAvailable;
    }

    @Override
    public boolean isSupported(ViewParent parent) {
        return isRecyclerViewAvailable() && parent instanceof RecyclerView;
    }

    @Override
    public int getItemPosition(ViewParent parent, View target, int parentPosition) {
        int position = -1;
        try {
            RecyclerView recyclerView = ((RecyclerView)parent);
            // The RecyclerView gives the adapter position itself, so no scroll offset is added as
            // in the AdapterView case. If the cast or lookup throws, the error is logged and -1 is
            // returned.
            position = recyclerView.getChildAdapterPosition(target);
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error(RecyclerViewXPathHelper.class.getSimpleName(), throwable);
        }
        return position;
    }
}
