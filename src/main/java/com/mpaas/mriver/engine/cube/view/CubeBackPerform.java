/*
 * Back-key handling for Cube renders. Back is intercepted for renders that are not tiny apps and
 * for inner tiny apps; other tiny apps defer to the common rule. performBack does no navigation of
 * its own and only reports false to the callback's afterProcess.
 */
package com.mpaas.mriver.engine.cube.view;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.service.TinyAppInnerProxy;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;
import com.alibaba.ariver.engine.api.common.CommonBackPerform;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class CubeBackPerform extends CommonBackPerform {
    private static final String TAG = "NebulaX.AriverEngine:CubeBackPerform";
    public CubeBackPerform(Render page) {
        super(page);
    }

    @Override
    protected boolean enableInterceptBack(Render currentPage) {
        Bundle startParams = currentPage.getStartParams();
        // The flag defaults to false when absent from the start params, so such a render always
        // intercepts back.
        boolean isTinyApp = BundleUtils.getBoolean(startParams, "isTinyApp", false);
        if (isTinyApp) {
            // The App is found by walking up from the page, and the registered TinyAppInnerProxy
            // decides whether it is inner.
            App app = currentPage.getPage().bubbleFindNode(App.class);
            boolean innerApp = RVProxy.get(TinyAppInnerProxy.class).isInner(app);
            if (innerApp) {
                RVLogger.d(TAG, "innerApp enable back intercept!");
                return true;
            }
            return super.enableInterceptBack(currentPage);
        }
        return true;
    }

    @Override
    public void performBack(GoBackCallback callback) {
        // A null callback makes this a no-op.
        if (callback != null){
            callback.afterProcess(false);
        }
    }


}
