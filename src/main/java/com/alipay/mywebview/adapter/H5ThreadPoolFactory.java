/*
 * getSingleThreadExecutor always returns null, so callers receive no executor to submit work to.
 */
package com.alipay.mywebview.adapter;

import java.util.concurrent.Executor;

/**
 * H5线程池
 *
 */
public class H5ThreadPoolFactory {

    /**
     * get thread excutor
     */
    public static Executor getSingleThreadExecutor(){
        return null;
    }
}
