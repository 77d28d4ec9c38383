// Stand-in for the mPaaS configuration service (com.alipay.mobile.base.config, not public): the contract the
// framework registers (none is registered in this build).
package com.alipay.mobile.base.config;

import java.util.List;

public interface ConfigService {

    /** Told when the listed keys change on the configuration server. */
    interface SyncReceiverListener {
        List<String> getKeys();

        void onSyncReceiver(String key, String value);
    }

    String getConfig(String key);

    String getConfig(String key, String defaultValue);

    boolean isRegistered(SyncReceiverListener listener);

    void registerSyncReceiverListener(SyncReceiverListener listener);
}
