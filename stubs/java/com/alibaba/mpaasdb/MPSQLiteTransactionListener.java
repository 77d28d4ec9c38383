// Stand-in for the mPaaS database abstraction (com.alibaba.mpaasdb, not served): a transaction listener, implemented by the platform and sqlcrypto wrappers.
package com.alibaba.mpaasdb;

public interface MPSQLiteTransactionListener {
    Object getReal();

    void onBegin();

    void onCommit();

    void onRollback();
}
