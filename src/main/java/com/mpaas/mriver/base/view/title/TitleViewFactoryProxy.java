package com.mpaas.mriver.base.view.title;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Customize for title view model object.
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface TitleViewFactoryProxy extends Proxiable {

    /**
     * Creates the title view for an App.
     *
     * @param context
     * @param app
     * @return title view
     */
    ITitleView createTitle(final Context context, App app);
}
