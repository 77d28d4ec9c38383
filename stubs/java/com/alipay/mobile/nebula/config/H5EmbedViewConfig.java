// Stand-in for the Nebula container's embed-view registration (com.alipay.mobile.nebula.config, not public).
package com.alipay.mobile.nebula.config;

public class H5EmbedViewConfig {

    public final String bundleName;
    public final String className;
    public final String type;

    public H5EmbedViewConfig(String bundleName, String className, String type) {
        this.bundleName = bundleName;
        this.className = className;
        this.type = type;
    }
}
