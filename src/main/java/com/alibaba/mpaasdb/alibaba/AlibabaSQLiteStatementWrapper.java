/*
 * Adapts a compiled sqlcrypto SQLiteStatement to the MPSQLiteStatement interface, forwarding
 * binding, execution and closing to the one statement held in mReal.
 * AlibabaSQLiteDatabaseWrapper.compileStatement creates these wrappers, and getReal() returns the
 * underlying statement.
 */
package com.alibaba.mpaasdb.alibaba;

import android.os.ParcelFileDescriptor;

import com.alibaba.mpaasdb.MPSQLiteStatement;
import com.alibaba.sqlcrypto.sqlite.SQLiteStatement;

public class AlibabaSQLiteStatementWrapper implements MPSQLiteStatement {
    /**
     * Assigned once by the constructor and not null-checked, so a null statement fails on the
     * first forwarded call.
     */
    private SQLiteStatement mReal = null;
    public AlibabaSQLiteStatementWrapper(SQLiteStatement real) {
        mReal = real;
    }

    @Override
    public Object getReal() {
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

    /**
     * Indexes go to the wrapped statement unchanged, so they follow that statement's numbering of
     * bind parameters.
     */
    @Override
    public void bindNull(int index) {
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
