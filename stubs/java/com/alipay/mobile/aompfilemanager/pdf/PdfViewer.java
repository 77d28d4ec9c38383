// Stand-in for the mPaaS PDF viewer screen (com.alipay.mobile.aompfilemanager, not served): the page height/width
// ratio its list uses.
package com.alipay.mobile.aompfilemanager.pdf;

public final class PdfViewer {

    public static float ratio;

    private PdfViewer() {
    }
}
