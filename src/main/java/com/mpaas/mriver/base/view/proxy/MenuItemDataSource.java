package com.mpaas.mriver.base.view.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.view.menu.MriverMenuItem;

import java.util.List;

/**
 * Menu Items Data Source
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface MenuItemDataSource extends Proxiable {
    /**
     * Returns the menu items to show
     */
    List<MriverMenuItem> getDataSource(String url);
}
