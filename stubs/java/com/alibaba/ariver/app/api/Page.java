/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): a page
 * node of the running mini program.
 */
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.api.node.DataNode;

import com.alibaba.ariver.engine.api.Render;

import android.os.Bundle;

public interface Page extends DataNode {

    App getApp();

    Bundle getStartParams();

    Bundle getSceneParams();

    boolean isUseForEmbed();

    void destroy();

    Render getRender();

    PageContext getPageContext();
}
