// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): finds the renders of an engine
package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.ariver.engine.api.Worker;

import com.alibaba.ariver.engine.api.Render;

public interface EngineRouter {
    Render getRenderById(String renderId);

    Worker getWorkerById(String workerId);

    void registerWorker(String workerId, Worker worker);

    void unRegisterWorker(String workerId);
}
