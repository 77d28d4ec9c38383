/*
 * Adapts a platform SQLiteTransactionListener to MPSQLiteTransactionListener, forwarding each
 * callback unchanged.
 */
package com.alibaba.mpaasdb.android;

import android.database.sqlite.SQLiteTransactionListener;

import com.alibaba.mpaasdb.MPSQLiteTransactionListener;

public class AndroidSQLiteTransactionListenerWrapper implements MPSQLiteTransactionListener {
    private SQLiteTransactionListener mReal;

    public AndroidSQLiteTransactionListenerWrapper(SQLiteTransactionListener real) {
        mReal = real;
    }

    @Override
    public Object getReal() {
        // AndroidSQLiteDatabaseWrapper casts this value back to SQLiteTransactionListener when a
        // transaction begins with a listener.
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
