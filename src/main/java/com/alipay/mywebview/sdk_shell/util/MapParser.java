/*
 * Wraps a map that may be null and reads values as strings or ints, falling back to a default when
 * the key is absent.
 */
package com.alipay.mywebview.sdk_shell.util;

import java.util.Map;

public class MapParser {
    private Map<String, Object> mMap;

    public MapParser(Map<String, Object> map) {
        this.mMap = map;
    }

    public String getString(String key, String defaultValue) {
        Object value = mMap != null ? mMap.get(key) : null;
        // Any non-null value is turned into text with toString; a null map, a missing key or a
        // null value gives the default.
        return value != null ? value.toString() : defaultValue;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        if (value != null) {
            // A value of Integer 5 becomes "5" and then 5, while text such as "abc" makes parseInt
            // throw NumberFormatException instead of returning the default.
            return Integer.parseInt(value);
        } else {
            return defaultValue;
        }
    }
}
