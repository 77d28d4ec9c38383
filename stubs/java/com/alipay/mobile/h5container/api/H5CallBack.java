/*
 * Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): the
 * page's answer to data sent to it.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5CallBack {

    void onCallBack(JSONObject result);
}
