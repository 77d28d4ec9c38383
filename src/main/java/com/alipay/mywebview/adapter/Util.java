/*
 * getLpid always returns the string "0", whereas LiteProcessApi returns the int 0.
 */
package com.alipay.mywebview.adapter;

public class Util {

    /**
     * get lpid
     */
    public static String getLpid(){
        return "0";
    }

}
