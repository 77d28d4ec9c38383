/*
 * Contract for a view with pull-down refresh: it can enable or disable pulling, take a background
 * color, and start or reset a refresh.
 */
package com.mpaas.mriver.base.view;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface IPullable {
    public void setCanPullDown(boolean canPullDown);
    public void setBackgroundColor(int color);
    public void restorePullToRefresh();
    public void startPullToRefresh();
}
