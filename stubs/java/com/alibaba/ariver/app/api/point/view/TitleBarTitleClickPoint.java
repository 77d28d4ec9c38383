// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the title-bar title-click extension point.
package com.alibaba.ariver.app.api.point.view;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface TitleBarTitleClickPoint extends Extension {
    void onTitleClick();
}
