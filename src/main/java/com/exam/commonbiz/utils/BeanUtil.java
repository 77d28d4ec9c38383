package com.exam.commonbiz.utils;

import com.google.gson.Gson;

public class BeanUtil {

    /**
     * The object as JSON, with Gson's default naming (field names as written); for log lines, so it never throws.
     */
    public static String beanToJson(Object bean) {
        try {
            return new Gson().toJson(bean);
        } catch (RuntimeException e) {
            // What Gson can't walk (a TLS handshake's certificates on a JVM host) is given by toString.
            return String.valueOf(bean);
        }
    }
}
