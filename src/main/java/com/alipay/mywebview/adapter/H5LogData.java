/*
 * Builds one log record fluently: a seed id plus named parameter groups param1 to param4, each a
 * key-value map. The param methods choose the group that add and addMapParam write to, creating
 * that group on first use. The constructor selects param1, so any add made before a param call
 * lands there. LinkedHashMap keeps the groups in the order they were first selected and the keys
 * in the order they were added.
 */
package com.alipay.mywebview.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * H5LogData: one log record (seed id + up to four parameter groups of key/value pairs)
 */
public class H5LogData {

    private final String seedId;

    private final Map<String, Map<String, Object>> params = new LinkedHashMap<>();

    private Map<String, Object> current;

    protected H5LogData(String seedId) {
        this.seedId = seedId;
        param1();
    }

    public static H5LogData seedId(String seedId) {
        return new H5LogData(seedId);
    }

    public String getSeedId() {
        return seedId;
    }

    public Map<String, Map<String, Object>> getParams() {
        return params;
    }

    public H5LogData param1() {
        return param("param1");
    }

    public H5LogData param2() {
        return param("param2");
    }

    public H5LogData param3() {
        return param("param3");
    }

    public H5LogData param4() {
        return param("param4");
    }

    /**
     * Selecting a group again keeps its entries. For example, param2, add a, param1, param2, add b
     * leaves param2 holding both a and b.
     */
    private H5LogData param(String name) {
        current = params.get(name);
        if (current == null) {
            current = new LinkedHashMap<>();
            params.put(name, current);
        }
        return this;
    }

    public H5LogData add(String key, Object value) {
        current.put(key, value);
        return this;
    }

    public H5LogData addMapParam(Map<String, Object> values) {
        if (values != null) {
            current.putAll(values);
        }
        return this;
    }
}
