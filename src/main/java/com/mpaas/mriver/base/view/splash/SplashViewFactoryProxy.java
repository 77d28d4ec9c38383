/*
 * Proxiable contract that supplies the ISplashView shown while an App loads. The implementation
 * decides which view to build from the given Android context.
 */
package com.mpaas.mriver.base.view.splash;

import android.content.Context;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Used to get ISplashView implementation class for internal loading.
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface SplashViewFactoryProxy extends Proxiable {

    ISplashView createSplashView(final Context context);
}
