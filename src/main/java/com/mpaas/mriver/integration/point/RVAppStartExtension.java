/*
 * Makes sure a started app carries a sessionId start param, building one from the app id and the
 * App object's hash code when it is missing.
 */
package com.mpaas.mriver.integration.point;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class RVAppStartExtension implements AppStartPoint {
    @Override
    public void onInitialized() {}

    @Override
    public void onFinalized() {}

    @Override
    public void onAppStart(App app){
        Bundle startParams = app.getStartParams();
        if(startParams != null && TextUtils.isEmpty(startParams.getString("sessionId"))){//重建session
            // For example, app id 2021 and hash code 12345 give session_2021_12345. An existing
            // non-empty sessionId is never replaced, and null start params are left alone.
            String sessionId = "session_" + app.getAppId() + "_" + app.hashCode();
            startParams.putString("sessionId", sessionId);
        }
    }
}
