package com.mpaas.android.mpaas_webcore.autogenerate;

public final class R {

    private R() {
    }

}
