// Stand-in for the Mriver integration (com.mpaas.mriver.integration.utils, not public): mini-program web-view
// checks. This host opens no mini-program web views, so none of its pages is one.
package com.mpaas.mriver.integration.utils;

import android.os.Bundle;

public final class H5TinyAppUtils {

    private H5TinyAppUtils() {
    }

    public static boolean isTinyWebView(Bundle startParams) {
        return false;
    }
}
