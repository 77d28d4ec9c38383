package com.mpaas.mriver.base.view.menu;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The callback interface for option menu
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface IOptionMenuEventHandler {
    /**
     * Used When user click pop menu item
     */
    void onPopMenuEvent();
    /**
     * Used When user click exit menu item
     */
    void onExitAppEvent();
}
