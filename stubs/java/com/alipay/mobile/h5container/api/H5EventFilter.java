/*
 * Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): the
 * action names a plugin takes, filled in its onPrepare.
 */
package com.alipay.mobile.h5container.api;

import java.util.ArrayList;
import java.util.List;

public class H5EventFilter {

    private final List<String> actions = new ArrayList<>();

    public void addAction(String action) {
        if (!actions.contains(action)) {
            actions.add(action);
        }
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }
}
