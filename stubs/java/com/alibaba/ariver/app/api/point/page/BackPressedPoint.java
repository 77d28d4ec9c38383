// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the back-press extension point of a page.
package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface BackPressedPoint extends Extension {
    boolean handleBackPressed(Page page);
}
