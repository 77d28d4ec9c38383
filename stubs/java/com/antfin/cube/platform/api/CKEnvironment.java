// Stand-in for the Ant Cube engine's environment (com.antfin.cube, not public): no Cube engine ships here.
package com.antfin.cube.platform.api;

public final class CKEnvironment {

    private CKEnvironment() {
    }

    public static String getCubeUaInfo() {
        return "";
    }
}
