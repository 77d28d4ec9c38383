// Stand-in for the mPaaS network SDK's configuration store (com.alipay.mobile.common.transport, not public): values
// kept in memory and persisted to the named SharedPreferences file.
package com.alipay.mobile.common.transport.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TransportConfigureManager {

    private static final TransportConfigureManager INSTANCE = new TransportConfigureManager();

    private final Map<TransportConfigureItem, String> values = new ConcurrentHashMap<>();

    public static TransportConfigureManager getInstance() {
        return INSTANCE;
    }

    public String getStringValue(TransportConfigureItem item) {
        return values.get(item);
    }

    public void setValue(TransportConfigureItem item, String value) {
        if (value == null) {
            values.remove(item);
        } else {
            values.put(item, value);
        }
    }

    public void updateConfig(Context context, Map<String, String> updates, String spName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : updates.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
