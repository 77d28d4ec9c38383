// Stand-in for Alibaba's sqlcrypto (com.alibaba.sqlcrypto.sqlite, native, not served): a transaction listener.
package com.alibaba.sqlcrypto.sqlite;

public interface SQLiteTransactionListener {
    void onBegin();

    void onCommit();

    void onRollback();
}
