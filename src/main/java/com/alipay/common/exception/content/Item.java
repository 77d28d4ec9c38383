/*
 * Ordered key-value builder whose toString renders entries as 'k: v/k: v' wrapped in single
 * quotes. Every put and clear returns the same Item, so calls can be chained.
 */
package com.alipay.common.exception.content;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Item {
    private LinkedHashMap<String, String> mUnits;
    public Item() {
        mUnits = new LinkedHashMap<>();
    }
    public Item clear() {
        mUnits.clear();
        return this;
    }
    /**
     * Array values are joined with spaces, so {"arm64-v8a", "armeabi"} becomes "arm64-v8a
     * armeabi".
     */
    public Item put(String name, Object[] value) {
        put(name, TextUtils.join(" ", value));
        return this;
    }

    public Item put(String name, long value) {
        put(name, Long.toString(value));
        return this;
    }
    public Item put(String name, String value) {
        mUnits.put(name, value);
        return this;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('\'');
        for (Map.Entry<String, String> unit : mUnits.entrySet()) {
            builder.append(unit.getKey()).append(": ").append(unit.getValue()).append('/');
        }
        // The trailing '/' is turned into the closing quote, so 'a: 1/b: 2/' becomes 'a: 1/b: 2'.
        // With no entries the opening quote is replaced instead, which leaves a single quote
        // character.
        builder.setCharAt(builder.length() - 1, '\'');
        return builder.toString();
    }
}
