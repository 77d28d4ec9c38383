// Stand-in for the mPaaS PDF viewer's title provider (com.alipay.mobile.aompfilemanager, not served): a host's own
// title view for the PDF screen.
package com.alipay.mobile.aompfilemanager.provider;

import android.content.Context;
import android.view.View;

public interface PdfTitleProvider {
    View createTitleView(Context context);
}
