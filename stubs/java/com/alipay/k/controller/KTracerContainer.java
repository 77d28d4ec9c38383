// Stand-in for the mPaaS Cube ("K") engine (com.alipay.k, not public): the start-up tracer of a Cube app. No tracer
// records here.
package com.alipay.k.controller;

public final class KTracerContainer {

    private static final KTracerContainer NONE = new KTracerContainer();

    private KTracerContainer() {
    }

    public static KTracerContainer getNonNull(long token) {
        return NONE;
    }

    public void stub(String name) {
    }
}
