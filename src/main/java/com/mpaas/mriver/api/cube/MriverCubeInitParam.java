/*
 * Configuration for initialising the mpaas cube component, identified to the framework by the name
 * MRIVER-CUBE through getName. Automatic initialisation defaults to on and the callback defaults
 * to null. The setters return this, so a chain such as getDefault().setAutoInitMriverCube(false)
 * builds the whole configuration in one expression.
 */
package com.mpaas.mriver.api.cube;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.core.ComponentInitParam;

/**
 * @Description CK组件初始化配置参数
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MriverCubeInitParam extends ComponentInitParam {

    /**
     * Returned by getName, so it identifies this parameter type to ComponentInitParam consumers.
     */
    public static final String NAME = "MRIVER-CUBE";

    /**
     * 是否自动初始化CK
     */
    private boolean autoInitMriverCube = true;

    /**
     * 组件初始化回调
     */
    private MriverCubeInitCallback mriverCubeInitCallback = null;

    /**
     * 创建初始化参数
     */
    public static MriverCubeInitParam getDefault() {
        // Returns a new instance on each call, so changing one configuration never affects
        // another.
        return new MriverCubeInitParam();
    }

    public boolean isAutoInitMriverCube() {
        return autoInitMriverCube;
    }

    public MriverCubeInitParam setAutoInitMriverCube(boolean autoInitMriverCube) {
        this.autoInitMriverCube = autoInitMriverCube;
        return this;
    }

    public MriverCubeInitCallback getMriverCubeInitCallback() {
        return mriverCubeInitCallback;
    }

    /**
     * Passing null leaves the component without an init callback, which is also the default.
     */
    public MriverCubeInitParam setMriverCubeInitCallback(
            MriverCubeInitCallback mriverCubeInitCallback) {
        this.mriverCubeInitCallback = mriverCubeInitCallback;
        return this;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 初始化回调接口
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public interface MriverCubeInitCallback {

        /**
         * 初始化完成
         */
        void onInit();

        /**
         * 报错回调
         * @param e:报错异常
         */
        void onError(Exception e);
    }
}
