/*
 * Static facade for half-screen navigation: each call looks up the HalfScreenNavProxy through
 * RVProxy and forwards to it. When none is registered, a launch does nothing, a JS call returns
 * UNKNOWN_ERROR and the offset is 0. startHalfScreenH5 builds start params holding the url plus
 * the height and style ints taken from the two enums, filling in defaults for null arguments. It
 * then launches app id "20000067" through the same proxy path. The string constants name intent
 * actions and bundle keys shared with the code that reads these params.
 */
package com.mpaas.mriver.integration.api;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 半屏化导航工具类
 */

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class HalfScreenNavUtils {

    /**
     * Only static members are used, so no instances are created.
     */
    private HalfScreenNavUtils() {

    }

    public static final String HALFSCREEN_OPEN_ACTION = "halfscreen_Open";
    public static final String HALFSCREEN_CLOSE_ACTION = "halfscreen_Close";
    public static final String HALFSCREEN_TO_HALF_ACTION = "halfscreen_ToHalf";
    public static final String HALFSCREEN_TO_FULL_ACTION = "halfscreen_ToFull";
    public static final String HALFSCREEN_EXTRA_KEY = "halfScreenContainerActivityExtraParams";
    public static final String HALFSCREEN_MODE_KEY = "halfscreenMode";
    public static final String HALFSCREEN_MODE_LIVE = "live";
    public static final String HALFSCREEN_MODE_FIRST_PAGE = "firstPage";

    /**
     * 半屏浮层高度
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public enum HalfScreenHeight {
        /**
         * Each constant carries the int written under HALFSCREEN_HEIGHT; the names give it as a
         * percentage.
         */
        HEIGHT_PERCENT_90(90),
        HEIGHT_PERCENT_85(85),
        HEIGHT_PERCENT_80(80),
        HEIGHT_PERCENT_75(75),
        HEIGHT_PERCENT_50(50),
        HEIGHT_PERCENT_35(35);

        private int mHeight;

        HalfScreenHeight(int height) {
            mHeight = height;
        }

        public final int getHeight() {
            return mHeight;
        }
    }

    /**
     * Bundle key under which startHalfScreenH5 stores the chosen HalfScreenHeight value as an int.
     */
    public static final String HALFSCREEN_HEIGHT = "halfscreenHeight";

    /**
     * Used whenever a null height is passed, so the stored int becomes 85.
     */
    public static final HalfScreenHeight HALFSCREEN_HEIGHT_DEFAULT = HalfScreenHeight.HEIGHT_PERCENT_85;


    /**
     * 半屏样式
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public enum HalfScreenBGStyle {
        /**
         * Each constant carries the int code written under HALFSCREEN_STYLE: 0, 1 or 2.
         */
        GAUSS_BG(0),
        DIM_BG(1),
        NONE(2);


        private int mStyle;

        HalfScreenBGStyle(int style) {
            mStyle = style;
        }

        public final int getStyle() {
            return mStyle;
        }
    }

    public static final String HALFSCREEN_STYLE = "halfscreenStyle";


    /**
     * 打开h5半屏页面
     *
     * @param source 调用源
     * @param h5Url  h5页面url
     */
    public static void startHalfScreenH5(String source, String h5Url) {
        // With only a url, the start params become url plus halfscreenHeight 85 plus
        // halfscreenStyle 1, because a null style falls back to DIM_BG.
        startHalfScreenH5(source, h5Url, HalfScreenNavUtils.HALFSCREEN_HEIGHT_DEFAULT,
                null);
    }

    public static void startHalfScreenH5(String source, String h5Url,
                                         HalfScreenNavUtils.HalfScreenHeight halfScreenHeight,
                                         HalfScreenNavUtils.HalfScreenBGStyle halfScreenBGStyle) {
        // This bundle becomes the startParams of the launched app; sceneParams is passed as null.
        Bundle pathquery = new Bundle();
        pathquery.putString("url", h5Url);

        // 默认参数设置
        HalfScreenHeight halfScreenHeight1 = halfScreenHeight == null ?
                HALFSCREEN_HEIGHT_DEFAULT : halfScreenHeight;
        HalfScreenBGStyle halfScreenBGStyle1 = halfScreenBGStyle == null ?
                HalfScreenBGStyle.DIM_BG : halfScreenBGStyle;
        // For example, HEIGHT_PERCENT_50 with a null style stores 50 and 1.
        pathquery.putInt(HALFSCREEN_HEIGHT, halfScreenHeight1.getHeight());
        pathquery.putInt(HALFSCREEN_STYLE, halfScreenBGStyle1.getStyle());


        // 打开20000067号小程序
        startHalfScreenApp(source, "20000067", pathquery, null);
    }


    /**
     * When no proxy is registered, the request is dropped silently with no error or log.
     */
    public static void startHalfScreenApp(String source, String appId, Bundle startParams, Bundle sceneParams) {
        HalfScreenNavProxy proxy = RVProxy.get(HalfScreenNavProxy.class);
        if (proxy != null) {
            proxy.startHalfScreenApp(source, appId, startParams, sceneParams);
        }
    }

    /**
     * Returns whatever the proxy builds; without one, the caller gets UNKNOWN_ERROR.
     */
    public static BridgeResponse startHalfScreenApp4JS(String source, JSONObject params, ApiContext apiContext, Page page,
                                                       App app) {
        HalfScreenNavProxy proxy = RVProxy.get(HalfScreenNavProxy.class);
        if (proxy != null) {
            return proxy.startHalfScreenApp4JS(source, params, apiContext, page, app);
        }
        return BridgeResponse.UNKNOWN_ERROR;
    }

    /**
     * Falls back to 0 when no proxy is registered, so callers can add the result without a null or
     * absence check.
     */
    public static int getHalfScreenOffsetY(App app, Page page) {
        HalfScreenNavProxy proxy = RVProxy.get(HalfScreenNavProxy.class);
        if (proxy != null) {
            return proxy.getHalfScreenOffsetY(app, page);
        }
        return 0;
    }
}
