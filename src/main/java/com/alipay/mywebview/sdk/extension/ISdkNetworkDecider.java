package com.alipay.mywebview.sdk.extension;

import com.alipay.mywebview.sdk.extension.net.ISdkEventHandler;
import com.alipay.mywebview.sdk.extension.net.ISdkRequest;

import java.util.Map;

/**
 * 网络请求权限接口
 */
public interface ISdkNetworkDecider {
    /**
     * 判断并返回ISdkRequest请求执行类
     *
     * @param handler      SDK内部控制请求回调句柄
     * @param url          请求的URL地址
     * @param method       请求的方法
     * @param param        表单元素
     * @param header       请求的头信息
     * @param body         请求的Post body
     * @param redirectNum  重定向次数
     */
    public ISdkRequest requestURL(ISdkEventHandler handler, final String url, final String method, final String param, final Map<String, String> header, final Map<String, String> body, final Map<String, byte[]> files, final long ti, final int redirectNum);

    /**
     * 判断进行将某个URL的请求委托给ISdkNetworkDecider处理
     * @param url
     */
    public boolean delegateNetwork(final String url);
}
