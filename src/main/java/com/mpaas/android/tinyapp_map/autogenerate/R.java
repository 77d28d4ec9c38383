package com.mpaas.android.tinyapp_map.autogenerate;

public final class R {

    private R() {
    }

}
