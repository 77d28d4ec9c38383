package com.alipay.mobile.common.misc;

/**
 * Unify APP_ID.
 * 
 * 
 */
public class AppId {
    /**
     * The ID is kept as a String, so callers compare it as text.
     */
    public final static String H5CONTAINER_APP = "20000067"; // H5容器
}
