/*
 * getLpid always returns 0, and no process lookup is performed.
 */
package com.alipay.mywebview.adapter;

public class LiteProcessApi {

    public static int getLpid(){
        return 0;
    }
}
