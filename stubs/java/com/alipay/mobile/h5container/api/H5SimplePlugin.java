/*
 * Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): the base
 * of JS-API plugins. onPrepare names the actions taken; handleEvent answers one call.
 */
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {

    public void onPrepare(H5EventFilter filter) {
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public void onInitialize(H5CoreNode node) {
    }

    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }
}
