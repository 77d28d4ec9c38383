// Stand-in for the mPaaS network SDK's logger contract (com.alipay.mobile.common.netsdkextdependapi, not served).
package com.alipay.mobile.common.netsdkextdependapi.logger;

public interface LoggerManager {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void printInfo(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, Throwable throwable);

    void warn(String tag, String msg, Throwable throwable);

    void error(String tag, String msg);

    void error(String tag, Throwable throwable);

    void error(String tag, String msg, Throwable throwable);

    void printError(String tag, Throwable throwable);
}
