// Stand-in for Alibaba's sqlcrypto (com.alibaba.sqlcrypto.sqlite, an encrypted SQLite, native, not served). There is
// NO cipher here: this class only runs databases opened WITHOUT a key, over the platform's android.database.sqlite,
// so their data is stored in the clear like any platform database. Asking for a key (SQLiteOpenHelper.setPassword
// with a non-empty password) is refused with an SQLiteException; no encryption is faked and no key is made.
// com.alibaba.mpaasdb.MPDBUtil finds this class by name, so OrmLiteSqliteOpenHelper takes this path and its
// hasSecurity() answers true; the refusal above keeps that from storing keyed data in the clear.
package com.alibaba.sqlcrypto.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SQLiteDatabase {

    public interface CursorFactory {
        Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query);
    }

    private final android.database.sqlite.SQLiteDatabase mDatabase;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        mDatabase = database;
    }

    /** The unkeyed database works through the platform SQLite, so there is no native library to report missing. */
    public static boolean isDatabaseEnabled() {
        return true;
    }

    android.database.sqlite.SQLiteDatabase getPlatformDatabase() {
        return mDatabase;
    }

    static android.database.sqlite.SQLiteDatabase.CursorFactory toPlatform(final CursorFactory factory) {
        if (factory == null) {
            return null;
        }
        // On each cursor the factory is handed a new wrapper around the platform database, not the
        // SQLiteDatabase the query was called on as the platform does, so comparing the two by
        // identity finds them different.
        return (db, masterQuery, editTable, query) -> factory.newCursor(new SQLiteDatabase(db), masterQuery, editTable, query);
    }

    private static android.database.sqlite.SQLiteTransactionListener toPlatform(final SQLiteTransactionListener listener) {
        if (listener == null) {
            return null;
        }
        return new android.database.sqlite.SQLiteTransactionListener() {
            @Override
            public void onBegin() {
                listener.onBegin();
            }

            @Override
            public void onCommit() {
                listener.onCommit();
            }

            @Override
            public void onRollback() {
                listener.onRollback();
            }
        };
    }

    public void setLockingEnabled(boolean lockingEnabled) {
        mDatabase.setLockingEnabled(lockingEnabled);
    }

    public void beginTransaction() {
        mDatabase.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        mDatabase.beginTransactionNonExclusive();
    }

    public void beginTransactionWithListener(SQLiteTransactionListener transactionListener) {
        mDatabase.beginTransactionWithListener(toPlatform(transactionListener));
    }

    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener transactionListener) {
        mDatabase.beginTransactionWithListenerNonExclusive(toPlatform(transactionListener));
    }

    public void endTransaction() {
        mDatabase.endTransaction();
    }

    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return mDatabase.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return mDatabase.isDbLockedByCurrentThread();
    }

    public boolean isDbLockedByOtherThreads() {
        return mDatabase.isDbLockedByOtherThreads();
    }

    public boolean yieldIfContendedSafely() {
        return mDatabase.yieldIfContendedSafely();
    }

    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return mDatabase.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    public Map<String, String> getSyncedTables() {
        return mDatabase.getSyncedTables();
    }

    public int getVersion() {
        return mDatabase.getVersion();
    }

    public void setVersion(int version) {
        mDatabase.setVersion(version);
    }

    public long getMaximumSize() {
        return mDatabase.getMaximumSize();
    }

    public long setMaximumSize(long numBytes) {
        return mDatabase.setMaximumSize(numBytes);
    }

    public long getPageSize() {
        return mDatabase.getPageSize();
    }

    public void setPageSize(long numBytes) {
        mDatabase.setPageSize(numBytes);
    }

    public void markTableSyncable(String table, String deletedTable) {
        mDatabase.markTableSyncable(table, deletedTable);
    }

    public void markTableSyncable(String table, String foreignKey, String updateTable) {
        mDatabase.markTableSyncable(table, foreignKey, updateTable);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(mDatabase.compileStatement(sql));
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return mDatabase.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit,
                        CancellationSignal cancellationSignal) {
        return mDatabase.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit,
                cancellationSignal);
    }

    public Cursor queryWithFactory(CursorFactory cursorFactory, boolean distinct, String table, String[] columns,
                                   String selection, String[] selectionArgs, String groupBy, String having,
                                   String orderBy, String limit) {
        return mDatabase.queryWithFactory(toPlatform(cursorFactory), distinct, table, columns, selection,
                selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor queryWithFactory(CursorFactory cursorFactory, boolean distinct, String table, String[] columns,
                                   String selection, String[] selectionArgs, String groupBy, String having,
                                   String orderBy, String limit, CancellationSignal cancellationSignal) {
        return mDatabase.queryWithFactory(toPlatform(cursorFactory), distinct, table, columns, selection,
                selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy) {
        return mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy, String limit) {
        return mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDatabase.rawQuery(sql, selectionArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs, CancellationSignal cancellationSignal) {
        return mDatabase.rawQuery(sql, selectionArgs, cancellationSignal);
    }

    public Cursor rawQueryWithFactory(CursorFactory cursorFactory, String sql, String[] selectionArgs,
                                      String editTable) {
        return mDatabase.rawQueryWithFactory(toPlatform(cursorFactory), sql, selectionArgs, editTable);
    }

    public Cursor rawQueryWithFactory(CursorFactory cursorFactory, String sql, String[] selectionArgs,
                                      String editTable, CancellationSignal cancellationSignal) {
        return mDatabase.rawQueryWithFactory(toPlatform(cursorFactory), sql, selectionArgs, editTable,
                cancellationSignal);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDatabase.insert(table, nullColumnHack, values);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return mDatabase.insertOrThrow(table, nullColumnHack, values);
    }

    public long replace(String table, String nullColumnHack, ContentValues initialValues) {
        return mDatabase.replace(table, nullColumnHack, initialValues);
    }

    public long replaceOrThrow(String table, String nullColumnHack, ContentValues initialValues) {
        return mDatabase.replaceOrThrow(table, nullColumnHack, initialValues);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues,
                                     int conflictAlgorithm) {
        return mDatabase.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDatabase.delete(table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDatabase.update(table, values, whereClause, whereArgs);
    }

    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs,
                                    int conflictAlgorithm) {
        return mDatabase.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    public void execSQL(String sql) {
        mDatabase.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        mDatabase.execSQL(sql, bindArgs);
    }

    public boolean isReadOnly() {
        return mDatabase.isReadOnly();
    }

    public boolean isOpen() {
        return mDatabase.isOpen();
    }

    public boolean needUpgrade(int newVersion) {
        return mDatabase.needUpgrade(newVersion);
    }

    public String getPath() {
        return mDatabase.getPath();
    }

    public void setLocale(Locale locale) {
        mDatabase.setLocale(locale);
    }

    public void setMaxSqlCacheSize(int cacheSize) {
        mDatabase.setMaxSqlCacheSize(cacheSize);
    }

    public void setForeignKeyConstraintsEnabled(boolean enable) {
        mDatabase.setForeignKeyConstraintsEnabled(enable);
    }

    public boolean enableWriteAheadLogging() {
        return mDatabase.enableWriteAheadLogging();
    }

    public void disableWriteAheadLogging() {
        mDatabase.disableWriteAheadLogging();
    }

    public boolean isWriteAheadLoggingEnabled() {
        return mDatabase.isWriteAheadLoggingEnabled();
    }

    public List<Pair<String, String>> getAttachedDbs() {
        return mDatabase.getAttachedDbs();
    }

    public boolean isDatabaseIntegrityOk() {
        return mDatabase.isDatabaseIntegrityOk();
    }

    public void close() {
        mDatabase.close();
    }
}
