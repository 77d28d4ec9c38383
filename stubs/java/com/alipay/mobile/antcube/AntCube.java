// Stand-in for the Ant Cube integration (com.alipay.mobile.antcube, not public): Cube app ids.
package com.alipay.mobile.antcube;

public final class AntCube {

    private AntCube() {
    }

    /** The id a Cube engine instance of the app is registered under; the same id here. */
    public static String wrapAppId(String appId) {
        return appId;
    }
}
