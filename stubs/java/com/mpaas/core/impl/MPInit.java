// Stand-in for the mPaaS core's init entry (com.mpaas.core, not public): the init parameters the app gave (none here).
package com.mpaas.core.impl;

import com.mpaas.core.ComponentInitParam;

import java.util.HashMap;
import java.util.Map;

public final class MPInit {

    /** The component parameters registered at mPaaS init, by key. */
    public static class MPInitParam {
        private final Map<String, ComponentInitParam> params = new HashMap<>();

        public ComponentInitParam getComponentInitParam(String key) {
            return params.get(key);
        }
    }

    private static final MPInitParam INIT_PARAM = new MPInitParam();

    private MPInit() {
    }

    public static MPInitParam getMPInitParam() {
        return INIT_PARAM;
    }
}
