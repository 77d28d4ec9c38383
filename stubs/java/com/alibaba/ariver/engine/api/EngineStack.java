// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the running engines by type and instance.
// No render engine runs in this host, so none is found.
package com.alibaba.ariver.engine.api;

public final class EngineStack {

    private static final EngineStack INSTANCE = new EngineStack();

    private EngineStack() {
    }

    public static EngineStack getInstance() {
        return INSTANCE;
    }

    public RVEngine getByInstanceId(String engineType, String instanceId) {
        return null;
    }
}
