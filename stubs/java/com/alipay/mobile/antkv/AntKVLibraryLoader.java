// Stand-in for the AntKV store (com.alipay.mobile.antkv, not public): loads its native library, which this host
// does not ship.
package com.alipay.mobile.antkv;

public final class AntKVLibraryLoader {

    private AntKVLibraryLoader() {
    }

    public static void loadLibrary() {
    }
}
