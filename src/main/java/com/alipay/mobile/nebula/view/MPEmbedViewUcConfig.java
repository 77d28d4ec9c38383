package com.alipay.mobile.nebula.view;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * manage uc config for embed views.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public final class MPEmbedViewUcConfig {
    /**
     * Never instantiated; the two public static sets are final references whose contents any
     * caller can change.
     */
    private MPEmbedViewUcConfig() {}

    /**
     * config which uses hybrid symbol;
     */
    public static final Set<String> hybridEmbedViewConfig = new HashSet<>();

    /**
     * config which uses holdMode mechanism;
     */
    public static final Set<String> holdModeEmbedViewConfig = new HashSet<>();
}
