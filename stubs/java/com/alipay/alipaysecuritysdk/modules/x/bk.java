// Stand-in for the Alipay security SDK's worker (obfuscated com.alipay.alipaysecuritysdk.modules.x.bk, not served):
// tasks run on one background thread.
package com.alipay.alipaysecuritysdk.modules.x;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class bk {
    private static final bk INSTANCE = new bk();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private bk() {
    }

    public static bk a() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        executor.execute(task);
    }
}
