// Stand-in for the Mriver engine (com.mpaas.mriver.engine.android, not public): the worker's JS-API lists. The
// engine's built-in defaults are not known here; both lists start empty and take the configured additions.
package com.mpaas.mriver.engine.android;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WorkerApiConfig {
    private WorkerApiConfig() {
    }

    public static List<String> getDefaultAsyncJsApiList() {
        return new ArrayList<>();
    }

    public static Set<String> getDefaultSyncJsApiSet() {
        return new HashSet<>();
    }
}
