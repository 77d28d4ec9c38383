/*
 * Callback contract through which a title bar forwards user taps to a handler: back, home, the
 * title, and option menu items identified by index.
 */
package com.mpaas.mriver.base.view;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface ITitleEventDispatcher {

    /**
     * 点击back事件
     */
    void onBackPressed();
    /**
     * 点击home事件
     */
    void onHomeClick();
    /**
     * 点击title事件
     */
    void onTitleClick();

    /**
     * 点击option menu事件
     */
    void onOptionMenuClick(int index);
}
