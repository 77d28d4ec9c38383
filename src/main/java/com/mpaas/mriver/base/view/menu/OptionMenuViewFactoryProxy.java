package com.mpaas.mriver.base.view.menu;

import android.content.Context;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Creates the option menu view
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface OptionMenuViewFactoryProxy extends Proxiable {

    /**
     * Create the option menu view
     * @param context current Context
     * @param currenPage Current Page
     * @return IOptionMenuView
     */
    IOptionMenuView createOptionMenu(Context context, Page currenPage);
}
