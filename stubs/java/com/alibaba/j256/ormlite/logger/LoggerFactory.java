// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): hands out loggers named by class.
package com.alibaba.j256.ormlite.logger;

public class LoggerFactory {

    public static Logger getLogger(Class<?> clazz) {
        String tag = clazz.getSimpleName();
        return new Logger(tag.length() > 23 ? tag.substring(0, 23) : tag);
    }
}
