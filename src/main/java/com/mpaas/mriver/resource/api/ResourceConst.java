/*
 * Shared constants of the resource layer: a log tag, app channel numbers, download policies,
 * package scenes, bundle and launch-param keys, error codes and fixed app ids.
 */
package com.mpaas.mriver.resource.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public class ResourceConst {
    public static final String TAG = "MRV.AriverRes";

    /**
     * Channel values are compared against the appChannel extend-info field. AppInfoUtil treats
     * channel 4 as a tiny app.
     */
    public static final int CHANNEL_H5 = 1;
    /**
     * 外部小程序
     */
    public static final int CHANNEL_OUTER_TINY = 4;
    /**
     * 内部小程序
     */
    public static final int CHANNEL_INNER_TINY = 5;

    /**
     * Download policies read by AppInfoUtil.needDownloadApp: 1 always downloads, 0 downloads only
     * on Wi-Fi, and 2 never triggers a download there.
     */
    public static final int DOWNLOAD_WIFI = 0;
    public static final int DOWNLOAD_ALWAYS = 1;
    public static final int DOWNLOAD_WHEN_USAGE = 2;


    /**
     * Scene names are uppercase strings. Separately, compareVersion treats any version containing
     * "*" as equal to every other version and returns 0.
     */
    public static final String SCENE_ONLINE = "ONLINE";
    public static final String SCENE_TRIAL = "TRIAL";
    public static final String SCENE_DEBUG = "DEBUG";

    // 获取任意版本（高版本优先)
    public static final String QUERY_HIGHEST_VERSION = "*";


    /**
     * KEY_LAUNCH_PARAM and EXTRA_LAUNCH_PARAM hold the same string, so both address the same
     * entry.
     */
    public static final String KEY_AUTO_UNZIP = "preset";
    public static final String KEY_APP_CHANNEL = "appChannel";
    public static final String KEY_APP_TYPE = "appType";
    public static final String KEY_LAUNCH_PARAM = "launchParams";
    public static final String EXTRA_NEW_SUB_PACKAGES = "newSubPackages";
    public static final String EXTRA_SUB_PACKAGES = "subPackages";
    public static final String EXTRA_SUB_PACKAGE_URLS = "subPackageUrls";
    public static final String EXTRA_ENABLE_CUBE = "enableCube";
    public static final String EXTRA_CUBE_PACKAGE_URL = "cubePackageUrl";
    public static final String EXTRA_CUBE_SIZE = "cubeSize";
    public static final String KEY_APPXNG_PACKAGE_TYPE = "appxNgSoloPackageType";
    public static final String KEY_TEMPLATE_APP_ID = "templateAppId";
    public static final String KEY_TEMPLATE_CONFIG = "templateConfig";
    public static final String KEY_TEMPLATE_CONFIG_URL = "templateConfigUrl";
    public static final String KEY_PACKAGE_SCENE = "scene";
    public static final String EXTRA_LAUNCH_PARAM = "launchParams";

    /**
     * Error codes are strings, not ints, and the message text pairs with ERROR_LIMIT.
     */
    public static final String ERROR_UNKNOWN = "1";
    public static final String ERROR_LIMIT = "2";
    public static final String ERROR_MSG_TOO_FREQUENT_REQUEST = "too frequent request";

    public static final String EMPTY_USER_ID = "dummy_userid";
    public static final String TINY_CUBE_COMMON_APPID = "68687209";
    public static final String TINY_PALADINX_COMMON_APPID = "68687360";

    /**
     * TINY_WEB_NG_COMMON_APPID has the same value as TINY_CUBE_COMMON_APPID, so either constant
     * matches the same id.
     */
    public static final String TINY_WEB_NG_COMMON_APPID = "68687209";
    public static final String TINY_WEB_COMMON_APPID = "66666692";
}
