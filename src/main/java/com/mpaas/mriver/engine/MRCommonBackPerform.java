/*
 * Back handling that does no navigation of its own. performBack only tells a non-null callback
 * that processing finished with false, and the constructor just hands the render to the base
 * class.
 */
package com.mpaas.mriver.engine;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;
import com.alibaba.ariver.engine.api.common.CommonBackPerform;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class MRCommonBackPerform extends CommonBackPerform{
    @Override
    protected void performBack(GoBackCallback callback) {
        // A null callback makes the whole call a no-op.
        if(callback != null){
            callback.afterProcess(false);
        }
    }

    public MRCommonBackPerform(Render render) {
        super(render);
    }
}
