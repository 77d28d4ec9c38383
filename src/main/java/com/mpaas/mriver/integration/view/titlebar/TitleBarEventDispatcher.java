/*
 * Routes title-bar user actions for one Page. Title clicks and back presses are handed to
 * extension points created on that page's node. Option-menu and home clicks are sent to the page's
 * render as named events.
 */
package com.mpaas.mriver.integration.view.titlebar;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.BackPressedPoint;
import com.alibaba.ariver.app.api.point.view.TitleBarTitleClickPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.util.MREngineUtils;
import com.mpaas.mriver.base.view.ITitleEventDispatcher;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product",Product = ":com-mpaas-mriver-mriver")
class TitleBarEventDispatcher implements ITitleEventDispatcher {
    private final Page mPage;
    public TitleBarEventDispatcher(Page page) {
        mPage = page;
    }

    @Override
    public void onTitleClick() {
        // A fresh extension-point proxy is built for each click rather than cached, and it is
        // bound to this page's node.
        TitleBarTitleClickPoint point = ExtensionPoint.as(TitleBarTitleClickPoint.class).node(mPage).create();
        point.onTitleClick();
    }

    @Override
    public void onOptionMenuClick(int index) {
        // Payload for an option-menu button tap; for example, index 1 yields
        // {"index":1,"fromMenu":false}.
        JSONObject param = new JSONObject();
        param.put("index", index);
        param.put("fromMenu", false);
        MREngineUtils.sendToRender(mPage.getRender(), "optionMenu", param, null);
    }

    @Override
    public void onBackPressed() {
        ((BackPressedPoint) ExtensionPoint.as(BackPressedPoint.class)
                .node(mPage)
                .create()).handleBackPressed(mPage);
    }

    @Override
    public void onHomeClick() {
        // The home event carries no payload and no callback.
        MREngineUtils.sendToRender(mPage.getRender(), "onBackHomeClick", null, null);
    }
}
