/*
 * addAssociatedThread accepts a name and returns immediately, recording nothing.
 */
package com.alipay.mywebview.adapter;

public class ThreadController {

    public static void addAssociatedThread(String name){
        return;
    }
}
