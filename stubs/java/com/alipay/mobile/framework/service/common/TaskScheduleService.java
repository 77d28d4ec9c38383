// Stand-in for the mPaaS framework's task scheduler contract (com.alipay.mobile.framework, not public).
package com.alipay.mobile.framework.service.common;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public interface TaskScheduleService {

    enum ScheduleType {
        NORMAL
    }

    ThreadPoolExecutor acquireExecutor(ScheduleType type);

    ScheduledFuture<?> scheduleAtFixedRate(Runnable task, String name, long initialDelay, long period, TimeUnit unit);
}
