// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the answer of a message sent to the worker
package com.alibaba.ariver.engine.api.bridge;

public interface SendToWorkerCallback {
}
