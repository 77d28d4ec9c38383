/*
 * Static facade for title bar styling: every method hands its argument to the
 * TitleViewSpecProvider singleton, so settings made here are shared by everything that reads that
 * provider.
 */
package com.mpaas.mriver.api.ui;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.view.TitleViewSpecProvider;
import com.mpaas.mriver.base.view.spec.TitleViewIconSpec;
import com.mpaas.mriver.base.view.spec.TitleViewStyleSpec;

/**
 * UI相关操作的category表现
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class MriverUI {

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private MriverUI() {

    }

    /**
     * 设置通用标题栏各个图标样式
     *
     * @param iconSpec 图标样式
     */
    public static void setTitleViewIconSpec(TitleViewIconSpec iconSpec) {
        TitleViewSpecProvider.getInstance().setIconSpec(iconSpec);
    }

    /**
     * 设置通用标题栏样式
     *
     * @param style Light样式
     */
    public static void setLightStyleSpec(TitleViewStyleSpec style) {
        TitleViewSpecProvider.getInstance().setLightStyleSpec(style);
    }

    /**
     * 设置通用标题栏样式
     *
     * @param style Dark样式
     */
    public static void setDarkStyleSpec(TitleViewStyleSpec style) {
        TitleViewSpecProvider.getInstance().setDarkStyleSpec(style);
    }

    /**
     * 设置通用标题栏样式
     *
     * @param calculator 计算样式的类
     */
    public static void setStyleCalculator(TitleViewSpecProvider.TitleViewStyleCalculator calculator) {
        // Installs a calculator alongside the fixed light and dark specs; how the provider chooses
        // among them is decided inside TitleViewSpecProvider.
        TitleViewSpecProvider.getInstance().setStyleCalculator(calculator);
    }

}
