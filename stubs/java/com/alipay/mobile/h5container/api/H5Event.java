/*
 * Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): a JS-API
 * call from a page: its action name and its JSON parameters.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public class H5Event {

    private final String action;
    private final JSONObject param;

    public H5Event(String action, JSONObject param) {
        this.action = action;
        this.param = param == null ? new JSONObject() : param;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    /** The page the call came from; none for calls made outside a page. */
    public H5Page getH5page() {
        return null;
    }
}
