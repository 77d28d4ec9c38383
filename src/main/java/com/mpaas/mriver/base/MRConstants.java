/*
 * Shared constants for the mriver bundles: bundle names, keys for embedded web view hoisting,
 * error display extras, switch names and log tags, all plain strings except one int.
 */
package com.mpaas.mriver.base;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MRConstants {

    /**
     * BUNDLE_NAME equals the BundleName value in the MpaasClassInfo annotations of these classes;
     * the other two follow the same prefix.
     */
    public static final String BUNDLE_NAME = "com-mpaas-mriver-mriver";
    public static final String BUNDLE_NAME_JSAPI = "com-mpaas-mriver-mriverjsapi";
    public static final String BUNDLE_NAME_RESOURCE = "com-mpaas-mriver-mriverresource";

    /**
     * The string values spell the word as Embeded, which differs from the constant names, so
     * search by value when tracing where these keys are read.
     */
    public static final String KEY_EMBED_WEB_VIEW_HOISTING = "hoistEmbededWebView";

    public static final String KEY_EMBED_WEB_VIEW_HOISTING_ELEMENT_ID = "hoistEmbededWebViewElementId";

    public static final String KEY_EMBED_WEB_VIEW_HOISTING_ON_CURRENT_PAGE = "hoistEmbededWebViewOnCurrentPage";

    public static final String FLAG_USED_EMBED_VIEW = "usedEmbedView";

    /**
     * Log tags, all prefixed MrAriver, one per area so log output can be filtered by tag.
     */
    public static final String TAG = "MrAriver";

    public static final String JSAPI_TAG = "MrAriverAPI";

    public static final String ENGINE_TAG = "MrAriverEngine";

    public static final String INTEGRATION_TAG = "MrAriverInt";

    public static final String KERNEL_TAG = "MrAriverKernel";

    public static final String APP_TAG = "MrAriverApp";

    public static final String RESOURCE_TAG = "MrAriverRes";

    public static final String PERMISSION_TAG = "MrAriverPermission";

    public static final String RPC_TAG = "MrAriverRpc";

    public static final String REMOTEDEBUG_TAG = "MrAriverRemoteDebug";

    public static final String WEBSOCKET_TAG = "MrAriverWebSocket";

    public static final int LPID_MAIN = 0;

    public static final String OPEN_SDK_BUNDLE = "com-mpaas-open-opensdk";

    public static final String APP_FORCE_PERMISSION_CHECK = "mriver_force_perm_check";

    public static final String CHINFO = "chInfo";

    public static final String EXTRA_SHOW_ERROR = "showError";
    public static final String EXTRA_SHOW_ERROR_CODE = "showErrorCode";
    public static final String EXTRA_SHOW_ERROR_MSG = "showErrorMsg";

    public static final String MRIVER_CHECK_ACTIVITY_TASK = "mriver_check_activity_stack";

    /**
     * The key string is usePresetPopmenu, not the constant's name, so search for that value when
     * tracing its use.
     */
    public static final String USE_TINY_POP_MENU = "usePresetPopmenu";
}
