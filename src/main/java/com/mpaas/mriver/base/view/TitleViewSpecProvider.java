/*
 * Keeps one shared set of title bar styling: light and dark style specs, an optional icon spec,
 * and a calculator that judges whether a background color is light. Callers get the single object
 * from getInstance and may replace parts of it through the setters. The default calculator reads
 * the current light spec on every call, so swapping that spec also changes which color counts as
 * light.
 */
package com.mpaas.mriver.base.view;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.view.spec.TitleViewIconSpec;
import com.mpaas.mriver.base.view.spec.TitleViewStyleSpec;

/**
 * TitleView 样式配置化
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class TitleViewSpecProvider {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile TitleViewSpecProvider instance;

    private TitleViewStyleSpec mLightThemeSpec = TitleViewStyleSpec.Builder.createLightSpecBuilder().build();

    private TitleViewStyleSpec mDarkThemeSpec = TitleViewStyleSpec.Builder.createDarkSpecBuilder().build();

    private TitleViewIconSpec mIconSpec;

    private TitleViewStyleCalculator mStyleCalculator = new TitleViewStyleCalculator(){
        @Override
        public boolean isLightStyle(int backgroundColor) {
            // Exact equality: only the light spec's own background color returns true, so any
            // other color, however close, is judged dark.
            return backgroundColor == mLightThemeSpec.getBackgroundColor();
        }
    };

    public final TitleViewStyleCalculator getStyleCalculator() {
        return mStyleCalculator;
    }

    public static TitleViewSpecProvider getInstance() {
        if(instance == null) {
            synchronized (TitleViewSpecProvider.class) {
                // This second check inside the lock stops two threads that both saw null from
                // creating separate instances.
                if(instance == null) {
                    instance = new TitleViewSpecProvider();
                }
            }
        }
        return instance;
    }

    private TitleViewSpecProvider() {

    }

    public final void setLightStyleSpec(TitleViewStyleSpec lightStyleSpec) {
        // Null is ignored and the previous spec is kept; setDarkStyleSpec and setStyleCalculator
        // behave the same way, whereas setIconSpec accepts null.
        if(lightStyleSpec != null) {
            this.mLightThemeSpec = lightStyleSpec;
        }
    }

    public final void setDarkStyleSpec(TitleViewStyleSpec darkStyleSpec) {
        if(darkStyleSpec != null) {
            this.mDarkThemeSpec = darkStyleSpec;
        }
    }

    /**
     * Used to determine whether the title bar uses a light or dark skin
     */
    public final void setStyleCalculator(TitleViewStyleCalculator styleCalculator) {
        if(styleCalculator != null) {
            this.mStyleCalculator = styleCalculator;
        }
    }

    public final void setIconSpec(TitleViewIconSpec spec) {
        this.mIconSpec = spec;
    }

    public final TitleViewStyleSpec getLightSpec() {
        return mLightThemeSpec;
    }

    public final TitleViewStyleSpec getDarkSpec() {
        return mDarkThemeSpec;
    }

    /**
     * Null until setIconSpec has been called with a spec.
     */
    public final TitleViewIconSpec getIconSpec() {
        return mIconSpec;
    }

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public interface TitleViewStyleCalculator {
        /**
         * Determines if title bar style is light
         * @param backgroundColor background color
         * @return light or dark
         */
        boolean isLightStyle(int backgroundColor);
    }
}
