/*
 * Holds only the two scene constants, SCENE_NORMAL and SCENE_SCHEME_LAUNCH, which have distinct
 * int values.
 */
package com.alipay.mywebview.adapter;

/**
 * 浏览器初始化任务
 *
 */
public class H5UcInitTask {

    /**
     * 来源于普通页面跳转
     */
    public static final int SCENE_NORMAL = 0;

    public static final int SCENE_SCHEME_LAUNCH = 1;
    
    

}
