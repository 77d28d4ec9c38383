/*
 * Registers an embed view by adding a host/path/tag config to the shared
 * H5EmbedViewConfigList.embedViewList and adding its tag to the MPEmbedViewUcConfig hold-mode and
 * hybrid tag collections. Both public overloads feed one private method.
 */
package com.mpaas.nebula.adapter.api;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.config.H5EmbedViewConfig;
import com.alipay.mobile.nebula.view.MPEmbedViewUcConfig;
import com.alipay.mobile.nebulaconfig.util.H5EmbedViewConfigList;

/**
 * Embed view 配置帮助类
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-nebula-adapter-mpaasnebulaadapter", Product = ":com-mpaas-nebula-adapter-mpaasnebulaadapter", ExportJarName = "unknown", Level = "product")
public final class MPEmbedViewHelper {

    private MPEmbedViewHelper() {
        //do nothing
    }

    @Deprecated
    public static final void registerEmbedView(String host, String path, String tag) {
        registerEmbedView(host, path, tag, true, true);
    }

    public static final void registerEmbedView(String path, String tag) {
        // Passes an empty host, so only path and tag identify the view.
        registerEmbedView("", path, tag, true, true);
    }

    /**
     * Both callers pass true for both flags, so each registration puts the tag into both
     * collections.
     */
    private static final void registerEmbedView(String host, String path, String tag, boolean holdMode, boolean hybrid) {
        H5EmbedViewConfigList.embedViewList.add(new H5EmbedViewConfig(host, path, tag));
        if (holdMode) {
            MPEmbedViewUcConfig.holdModeEmbedViewConfig.add(tag);
        }
        if (hybrid) {
            MPEmbedViewUcConfig.hybridEmbedViewConfig.add(tag);
        }
    }
}
