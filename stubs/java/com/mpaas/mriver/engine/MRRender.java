// Stand-in for the Mriver engine (com.mpaas.mriver.engine, not public): the web render of a Mriver page. The render
// engine is not part of this host.
package com.mpaas.mriver.engine;

import android.app.Activity;

import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.mpaas.mriver.nebula.api.webview.APWebView;

public abstract class MRRender extends BaseRenderImpl {

    public MRRender(RVEngine engine, Activity activity, DataNode node, CreateParams createParams) {
        super(engine, activity, node, createParams);
    }

    public abstract APWebView getWebView();
}
