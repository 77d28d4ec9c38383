// Stand-in for the mPaaS Nebula H5 container's global flags (com.alipay.mobile.h5container, not public).
package com.alipay.mobile.h5container.api;

public class H5Flag {

    public static boolean ucReady = false;
}
