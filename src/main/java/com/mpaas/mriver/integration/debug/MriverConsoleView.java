/*
 * Adapts a Page into the console view. Messages go unwrapped to the page's render, the shown view
 * is the render's view, and destroying the console destroys the whole page.
 */
package com.mpaas.mriver.integration.debug;

import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.console.view.IConsoleView;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.util.MREngineUtils;

/**
 * Debug console view
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MriverConsoleView implements IConsoleView {

    private Page mPage;

    public MriverConsoleView(Page page) {
        mPage = page;
    }

    @Override
    public void sendMsg(String msg, JSONObject data) {
        //console log 无需包装，直接发送给 render
        MREngineUtils.sendToRenderNoWrapper(mPage.getRender(), msg, data, null);
    }

    @Override
    public View getView() {
        return mPage.getRender().getView();
    }

    @Override
    public void destroy() {
        // This tears down the page itself, so getView and sendMsg cannot be used after this call.
        mPage.destroy();
    }
}
