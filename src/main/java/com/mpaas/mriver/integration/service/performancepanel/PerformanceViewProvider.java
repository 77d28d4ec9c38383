/*
 * Extends ViewProvider for a plain View holding the performance panel. The panel's view is filled
 * by bindData, refreshRecycleView takes new data of the same JSONArray kind, and the last method
 * gives layout parameters for placing the panel in an activity.
 */
package com.mpaas.mriver.integration.service.performancepanel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface PerformanceViewProvider extends ViewProvider<View> {
    void bindData(JSONArray data);

    void refreshRecycleView(JSONArray data);

    ViewGroup.LayoutParams generatePerformancePanelParams(Activity activity);
}
