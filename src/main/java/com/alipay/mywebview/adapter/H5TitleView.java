package com.alipay.mywebview.adapter;

/**
 * H5Title View
 *
 */
public class H5TitleView
{

}
