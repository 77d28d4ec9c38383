// Stand-in for the Ant Cube integration (com.alipay.mobile.antcube, not public): there is no Cube engine here, so no
// page is served by Cube.
package com.alipay.mobile.antcube;

public final class AntCubeUtils {

    private AntCubeUtils() {
    }

    public static boolean isSupportPage(String appId, String pageName) {
        return false;
    }
}
