// Stand-in for Alibaba's sqlcrypto (com.alibaba.sqlcrypto.sqlite, native, not served): a compiled statement of an
// unencrypted database, done by the platform's android.database.sqlite.SQLiteStatement.
package com.alibaba.sqlcrypto.sqlite;

import android.os.ParcelFileDescriptor;

public final class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement mStatement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        mStatement = statement;
    }

    public void close() {
        mStatement.close();
    }

    public void execute() {
        mStatement.execute();
    }

    public int executeUpdateDelete() {
        return mStatement.executeUpdateDelete();
    }

    public long executeInsert() {
        return mStatement.executeInsert();
    }

    public long simpleQueryForLong() {
        return mStatement.simpleQueryForLong();
    }

    public String simpleQueryForString() {
        return mStatement.simpleQueryForString();
    }

    public ParcelFileDescriptor simpleQueryForBlobFileDescriptor() {
        return mStatement.simpleQueryForBlobFileDescriptor();
    }

    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        mStatement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        mStatement.bindBlob(index, value);
    }
}
