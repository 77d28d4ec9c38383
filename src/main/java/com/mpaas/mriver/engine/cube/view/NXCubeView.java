/*
 * Concrete Cube render that loads a page named by a URL's fragment. load takes the fragment as the
 * Cube page path, then binds and loads it on the CKView built by the base class. It reattaches any
 * stored scroll callback and finally marks the back handler finished.
 */
package com.mpaas.mriver.engine.cube.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.common.CommonBackPerform;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.antfin.cube.cubecore.api.CKApp;
import com.antfin.cube.cubecore.api.CKView;
import com.mpaas.mriver.engine.cube.CubeEngineProxy;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class NXCubeView extends NXBaseViewCubeView {
    private static final String TAG = "NebulaX.AriverEngine:CubeView";
    public NXCubeView(CubeEngineProxy proxy, Activity activity, Node owner, CKApp ckApp, CreateParams params) {
        super(proxy, activity, owner, ckApp, params);
    }

    @Override
    public void load(LoadParams loadParams) {
        // The base load runs first, before the CKView is bound.
        super.load(loadParams);
        RVLogger.d(TAG, "nx cube view load url=" + loadParams.url);
        String parsedUrl = loadParams.url;
        try {
            Uri uri = Uri.parse(loadParams.url);
            parsedUrl = uri.getFragment();
        }catch (Exception e){
            RVLogger.e("url prase Exception", e);
        }
        this.targetUrl = parsedUrl;
        Bundle bundle = new Bundle();
        //prepare params
        this.ckView.bind(targetUrl, bundle);
        //load view
        this.ckView.load();
        // Reattaches a callback that setScrollChangedCallback stored, including one set before
        // load.
        if (scrollChangedCallback != null) {
            this.ckView.setScrollListener(new CKView.CKScrollListener() {
                @Override
                public void onScroll(int x, int y, int oldX, int oldY) {
                    scrollChangedCallback.onScroll(x, y);
                }
            });
        }
        RVLogger.d(TAG, "ckview create result=" + this.ckView);
        // Marks the page finished for back handling once bind and load have both been issued.
        getBackPerform().updatePageStatus(CommonBackPerform.FINISHED);
    }
    

}
