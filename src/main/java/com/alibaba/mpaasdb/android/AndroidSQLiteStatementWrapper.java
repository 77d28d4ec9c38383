/*
 * Adapts a platform SQLiteStatement to MPSQLiteStatement by forwarding each call unchanged to the
 * wrapped instance; instances are created by AndroidSQLiteDatabaseWrapper.compileStatement.
 */
package com.alibaba.mpaasdb.android;

import android.database.sqlite.SQLiteStatement;
import android.os.ParcelFileDescriptor;

import com.alibaba.mpaasdb.MPSQLiteStatement;

public class AndroidSQLiteStatementWrapper implements MPSQLiteStatement {
    private SQLiteStatement mReal;

    public AndroidSQLiteStatementWrapper(SQLiteStatement real) {
        this.mReal = real;
    }

    @Override
    public Object getReal() {
        // Returns the wrapped SQLiteStatement typed as Object, following the same getReal()
        // convention as the other wrappers.
        return mReal;
    }

    @Override
    public void close() {
        mReal.close();
    }

    @Override
    public void execute() {
        mReal.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return mReal.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        // Returns the row ID of the inserted row, or -1 if the insert failed.
        return mReal.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return mReal.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return mReal.simpleQueryForString();
    }

    @Override
    public ParcelFileDescriptor simpleQueryForBlobFileDescriptor() {
        return mReal.simpleQueryForBlobFileDescriptor();
    }

    @Override
    public void bindNull(int index) {
        // Bind indexes are 1-based as in the platform API, and binds must happen before the
        // execute or query call that uses them.
        mReal.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        mReal.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        mReal.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        mReal.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        mReal.bindBlob(index, value);
    }
}
