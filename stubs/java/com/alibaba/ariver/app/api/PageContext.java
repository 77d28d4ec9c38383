// Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): what a page holds.
package com.alibaba.ariver.app.api;

import android.app.Activity;

import com.alibaba.ariver.engine.api.embedview.IEmbedViewManager;

public interface PageContext {
    IEmbedViewManager getEmbedViewManager();

    Activity getActivity();
}
