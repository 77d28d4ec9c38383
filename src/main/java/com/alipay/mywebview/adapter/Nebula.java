/*
 * DEBUG is a static final constant fixed at false, usable as a compile-time switch.
 */
package com.alipay.mywebview.adapter;

/**
 * App级别的debug开关。
 *
 */
public class Nebula {

    public final static boolean DEBUG = false;

}
