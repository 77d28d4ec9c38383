// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public).
package com.mpaas.mriver.nebula.api.webview;

import android.content.Intent;

public interface APFileChooserParams {
    int getMode();

    String[] getAcceptTypes();

    boolean isCaptureEnabled();

    CharSequence getTitle();

    String getFilenameHint();

    Intent createIntent();
}
