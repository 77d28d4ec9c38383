package com.mpaas.android.mriver_basic.autogenerate;

public final class R {

    private R() {
    }

}
