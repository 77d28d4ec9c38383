// Stand-in for the Alipay security SDK's event log upload (obfuscated com.alipay.alipaysecuritysdk.modules.x.ai, not
// served): no log server here, so events are dropped.
package com.alipay.alipaysecuritysdk.modules.x;

import java.util.Map;

public final class ai {

    private ai() {
    }

    public static void c(String module, String action, String result, Map<String, String> extra) {
    }

    public static void a(String type, String api, String message, int code, Map<String, String> extra) {
    }
}
