/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): the
 * executor kinds.
 */
package com.alibaba.ariver.kernel.common.service.executor;

public enum ExecutorType {
    UI,
    NORMAL,
    URGENT,
    SYNC
}
