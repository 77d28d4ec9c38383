/*
 * Adapts a sqlcrypto SQLiteTransactionListener to MPSQLiteTransactionListener, forwarding begin,
 * commit and rollback callbacks; AlibabaSQLiteDatabaseWrapper unwraps it through getReal() when a
 * transaction starts with a listener.
 */
package com.alibaba.mpaasdb.alibaba;

import com.alibaba.mpaasdb.MPSQLiteTransactionListener;
import com.alibaba.sqlcrypto.sqlite.SQLiteTransactionListener;

public class AlibabaSQLiteTransactionListenerWrapper implements MPSQLiteTransactionListener {
    private SQLiteTransactionListener mReal = null;
    public AlibabaSQLiteTransactionListenerWrapper(SQLiteTransactionListener real) {
        mReal = real;
    }

    @Override
    public Object getReal() {
        return mReal;
    }

    @Override
    public void onBegin() {
		mReal.onBegin();
	}

    @Override
    public void onCommit() {
		mReal.onCommit();
	}

    @Override
    public void onRollback() {
		mReal.onRollback();
	}

}
