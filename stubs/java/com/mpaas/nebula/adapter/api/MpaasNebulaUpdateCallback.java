/*
 * Stand-in for the mPaaS Nebula adapter (com.mpaas.nebula.adapter, not public): the result of
 * MPNebula.updateAllApp.
 */
package com.mpaas.nebula.adapter.api;

public abstract class MpaasNebulaUpdateCallback {

    public abstract void onResult(boolean success, boolean restart, String msg);
}
