// Stand-in for the Nebula container's file-chooser parameters (com.alipay.mobile.nebula.webview, not public).
package com.alipay.mobile.nebula.webview;

public interface APFileChooserParams {
}
