package com.exam.commonbiz.utils;

import com.google.gson.Gson;

public class BeanUtil {

    /**
     * The object as JSON, with Gson's default naming (field names as written).
     */
    public static String beanToJson(Object bean) {
        return new Gson().toJson(bean);
    }
}
