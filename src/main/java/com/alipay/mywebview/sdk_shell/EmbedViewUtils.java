package com.alipay.mywebview.sdk_shell;

import com.alibaba.ariver.engine.api.embedview.IEmbedViewManager;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mywebview.sdk.extension.EmbedViewConfig;
import com.alipay.mywebview.sdk.extension.IEmbedView;
import com.alipay.mywebview.sdk.extension.IEmbedViewContainer;

import java.util.Map;

/**
 * Finds the native view a page embeds. The element id is the page's "id" parameter. No embedded
 * view is made without a page's embed view manager, and the manager offers none to this shell.
 */
final class EmbedViewUtils {
    private static final String TAG = "EmbedViewUtils";

    private EmbedViewUtils() {
    }

    static String getElementId(String embedViewId, Map<String, String> objectParam) {
        String elementId = objectParam == null ? null : objectParam.get("id");
        RVLogger.d(TAG, "embed view " + embedViewId + " element id: " + elementId);
        return elementId;
    }

    static IEmbedView getIEmbedViewForNX(IEmbedViewManager manager, EmbedViewConfig config,
                                         IEmbedViewContainer container) {
        if (manager == null || config == null) {
            return null;
        }
        RVLogger.d(TAG, "no embed view for " + config.embedViewID);
        return null;
    }
}
