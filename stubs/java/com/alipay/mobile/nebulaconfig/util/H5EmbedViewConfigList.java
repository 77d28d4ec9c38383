// Stand-in for the Nebula container's embed-view list (com.alipay.mobile.nebulaconfig, not public).
package com.alipay.mobile.nebulaconfig.util;

import com.alipay.mobile.nebula.config.H5EmbedViewConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class H5EmbedViewConfigList {

    public static final List<H5EmbedViewConfig> embedViewList = new CopyOnWriteArrayList<>();

    private H5EmbedViewConfigList() {
    }
}
