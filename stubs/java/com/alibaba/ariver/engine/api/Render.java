// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the renderer of a page.
package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.app.api.Page;

import android.os.Bundle;

import android.app.Activity;
import android.view.View;

public interface Render {
    Activity getActivity();

    View getView();

    String getRenderId();

    String getCurrentUri();

    Bundle getStartParams();

    Page getPage();
}
