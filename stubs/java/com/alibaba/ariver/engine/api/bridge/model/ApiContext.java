/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): the
 * context of a JS-API call.
 */
package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;

public interface ApiContext {

    Activity getActivity();
}
