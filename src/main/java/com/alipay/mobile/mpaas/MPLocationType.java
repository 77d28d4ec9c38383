/*
 * Location types a geocode request may name; AMAP is the only constant.
 */
package com.alipay.mobile.mpaas;

public enum MPLocationType {
    AMAP
}
