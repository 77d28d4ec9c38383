// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging.render, not public): writes one exception
// record as a line of fields.
package com.alipay.mobile.common.logging.render;

import com.alipay.mobile.common.logging.api.LogContext;
import com.alipay.mobile.common.logging.api.monitor.ExceptionID;
import java.util.Map;

public class ExceptionRender {
    private final LogContext logContext;

    public ExceptionRender(LogContext logContext) {
        this.logContext = logContext;
    }

    public String render(ExceptionID exceptionId, String content, String subType, boolean isRepair, String processName,
            String threadName, boolean isNative, String bizType, String extra, Map<?, ?> extParams) {
        StringBuilder record = new StringBuilder();
        record.append(exceptionId).append('|').append(processName).append('|').append(threadName).append('|')
                .append(isNative).append('|').append(content);
        if (extParams != null && !extParams.isEmpty()) {
            record.append('|').append(extParams);
        }
        return record.toString();
    }
}
