// Stand-in for the quinox framework's task executor (com.alipay.mobile.quinox.asynctask, not served): runs each task on
// a pooled background thread named after it.
package com.alipay.mobile.quinox.asynctask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskExecutor {

    private static final AsyncTaskExecutor INSTANCE = new AsyncTaskExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static AsyncTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable, String name) {
        executor.execute(() -> {
            Thread thread = Thread.currentThread();
            String previousName = thread.getName();
            thread.setName(name);
            try {
                runnable.run();
            } finally {
                thread.setName(previousName);
            }
        });
    }
}
