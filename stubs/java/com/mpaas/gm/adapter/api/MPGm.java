// Stand-in for the mPaaS GM (national crypto) adapter (com.mpaas.gm.adapter.api, not served by any registry): GM is
// not set up here, so its switch is off and no GM type is chosen.
package com.mpaas.gm.adapter.api;

public final class MPGm {
    private MPGm() {
    }

    public static int getGMSwitch() {
        return 0;
    }

    public static GMType getGmType() {
        return null;
    }
}
