// Stand-in for the mPaaS MyWeb component API (com.mpaas.myweb.api, not public): whether the MyWeb core was set
// up, and how it went.
package com.mpaas.myweb.api;

public final class MYWebInitState {
    public static volatile boolean sIsInited;

    public static volatile boolean sInitResult;

    private MYWebInitState() {
    }
}
