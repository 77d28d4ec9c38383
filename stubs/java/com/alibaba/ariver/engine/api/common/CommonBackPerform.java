// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): back-press handling of a render.
package com.alibaba.ariver.engine.api.common;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;

public abstract class CommonBackPerform {

    public static final int FINISHED = 2;

    protected final Render mRender;

    private int pageStatus;

    public CommonBackPerform(Render render) {
        mRender = render;
    }

    public void updatePageStatus(int status) {
        pageStatus = status;
    }

    protected boolean enableInterceptBack(Render currentPage) {
        return pageStatus != FINISHED;
    }

    protected abstract void performBack(GoBackCallback callback);
}
