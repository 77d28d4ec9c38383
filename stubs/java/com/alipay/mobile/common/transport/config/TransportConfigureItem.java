// Stand-in for the mPaaS network SDK's configuration keys (com.alipay.mobile.common.transport, not public).
package com.alipay.mobile.common.transport.config;

public enum TransportConfigureItem {
    APP_SEC("app_sec"),
    ALI_DOMAIN_KEYWORD_LIST("ali_domain_keyword_list"),
    CDN_CONVERGE_SWITCH("cdn_converge_switch"),
    GO_SYSTEM_BIFROST_LOAD_ERROR("go_system_bifrost_load_error");

    private final String configName;

    TransportConfigureItem(String configName) {
        this.configName = configName;
    }

    public String getConfigName() {
        return configName;
    }
}
