// Stand-in for the mPaaS core's component-init parameters base (com.mpaas.core, not public).
package com.mpaas.core;

public abstract class ComponentInitParam {

    /** The key the component's parameters are registered under. */
    public abstract String getName();
}
