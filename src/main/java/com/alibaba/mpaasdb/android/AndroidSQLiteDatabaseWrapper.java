/*
 * Adapts a platform SQLiteDatabase to the MPSQLiteDatabase interface, so callers written against
 * that interface run on the Android database. Nearly every method forwards its arguments unchanged
 * to the wrapped instance and returns its result as is. Only two kinds of argument are translated
 * on the way in: transaction listeners and cursor factories arrive as MP wrappers and are
 * unwrapped through getReal(). Compiled statements come back wrapped in
 * AndroidSQLiteStatementWrapper, while cursors, maps and lists from the platform are returned
 * without wrapping. Transaction order, threading and locking rules are those of SQLiteDatabase
 * itself, since this class keeps no state beyond the reference.
 */
package com.alibaba.mpaasdb.android;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.alibaba.mpaasdb.MPSQLiteStatement;
import com.alibaba.mpaasdb.MPSQLiteTransactionListener;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AndroidSQLiteDatabaseWrapper implements MPSQLiteDatabase {
    /**
     * The single wrapped database that every method delegates to, so the wrapper holds no
     * connection or transaction state of its own. It is assigned only in the constructor and never
     * replaced.
     */
    private SQLiteDatabase mReal;

    /**
     * No null check is made here; a null database only surfaces as a NullPointerException on the
     * first forwarded call.
     */
    public AndroidSQLiteDatabaseWrapper(SQLiteDatabase real) {
        this.mReal = real;
    }

    @Override
    public Object getReal() {
        // Returns the wrapped SQLiteDatabase typed as Object; the same getReal() convention is
        // what this class uses below to unwrap listeners and cursor factories.
        return mReal;
    }

    @Override
    public void setLockingEnabled(boolean lockingEnabled) {
        mReal.setLockingEnabled(lockingEnabled);
    }

    @Override
    public void beginTransaction() {
        mReal.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        mReal.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(MPSQLiteTransactionListener transactionListener) {
        // A null listener is passed through as null; otherwise getReal() must return a platform
        // SQLiteTransactionListener, as AndroidSQLiteTransactionListenerWrapper does, or the cast
        // throws ClassCastException before any transaction begins.
        mReal.beginTransactionWithListener((transactionListener == null) ? null : (SQLiteTransactionListener) transactionListener.getReal());
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(MPSQLiteTransactionListener transactionListener) {
        // Same unwrapping as the exclusive variant; only the transaction mode requested from the
        // platform differs.
        mReal.beginTransactionWithListenerNonExclusive((transactionListener == null) ? null : (SQLiteTransactionListener) transactionListener.getReal());
    }

    @Override
    public void endTransaction() {
        // Follows the platform contract: each begin call is matched by one endTransaction, and the
        // work is committed only if setTransactionSuccessful was called before it, otherwise it is
        // rolled back.
        mReal.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        mReal.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return mReal.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return mReal.isDbLockedByCurrentThread();
    }

    @Override
    public boolean isDbLockedByOtherThreads() {
        return mReal.isDbLockedByOtherThreads();
    }

    @Override
    public boolean yieldIfContended() {
        return mReal.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return mReal.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return mReal.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    @Override
    public Map<String, String> getSyncedTables() {
        return mReal.getSyncedTables();
    }

    @Override
    public int getVersion() {
        return mReal.getVersion();
    }

    @Override
    public void setVersion(int version) {
        mReal.setVersion(version);
    }

    @Override
    public long getMaximumSize() {
        return mReal.getMaximumSize();
    }

    @Override
    public long setMaximumSize(long numBytes) {
        // The platform may round the requested size to a multiple of the page size, so the
        // returned value, not numBytes, is the limit actually in force.
        return mReal.setMaximumSize(numBytes);
    }

    @Override
    public long getPageSize() {
        return mReal.getPageSize();
    }

    @Override
    public void setPageSize(long numBytes) {
        mReal.setPageSize(numBytes);
    }

    @Override
    public void markTableSyncable(String table, String deletedTable) {
        mReal.markTableSyncable(table, deletedTable);
    }

    @Override
    public void markTableSyncable(String table, String foreignKey, String updateTable) {
        mReal.markTableSyncable(table, foreignKey, updateTable);
    }

    @Override
    public MPSQLiteStatement compileStatement(String sql) {
        // Each call compiles a new platform statement and wraps it in a fresh
        // AndroidSQLiteStatementWrapper; the caller owns that statement and releases it through
        // the wrapper's close().
        return new AndroidSQLiteStatementWrapper(mReal.compileStatement(sql));
    }

    @Override
    public Cursor query(boolean distinct, String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy,
                        String limit) {
        // The returned Cursor is the platform cursor itself, not a wrapper, so the caller is
        // responsible for closing it.
        return mReal.query(distinct, table, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit);
    }

    @Override
    public Cursor query(boolean distinct, String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit, CancellationSignal cancellationSignal) {
        return mReal.query(distinct, table, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit, cancellationSignal);
    }

    @Override
    public Cursor queryWithFactory(MPCursorFactory cursorFactory,
                                   boolean distinct, String table, String[] columns,
                                   String selection, String[] selectionArgs, String groupBy,
                                   String having, String orderBy, String limit) {
        // The factory is unwrapped like the listeners: null selects the platform's default cursor,
        // otherwise getReal() must yield a SQLiteDatabase.CursorFactory or a ClassCastException is
        // thrown before the query runs.
        return mReal.queryWithFactory((cursorFactory == null) ? null : (SQLiteDatabase.CursorFactory) cursorFactory.getReal(), distinct, table, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit);
    }

    @Override
    public Cursor queryWithFactory(MPCursorFactory cursorFactory,
                                   boolean distinct, String table, String[] columns,
                                   String selection, String[] selectionArgs, String groupBy,
                                   String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        // Same unwrapping as the overload above, with the cancellation signal forwarded so the
        // running query can be cancelled.
        return mReal.queryWithFactory((cursorFactory == null) ? null : (SQLiteDatabase.CursorFactory) cursorFactory.getReal(), distinct, table, columns, selection, selectionArgs,
                groupBy, having, orderBy, limit, cancellationSignal);
    }

    @Override
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        return mReal.query(table, columns, selection, selectionArgs, groupBy,
                having, orderBy);
    }

    @Override
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        return mReal.query(table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mReal.rawQuery(sql, selectionArgs);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs,
                           CancellationSignal cancellationSignal) {
        return mReal.rawQuery(sql, selectionArgs, cancellationSignal);
    }

    @Override
    public Cursor rawQueryWithFactory(
            MPCursorFactory cursorFactory, String sql, String[] selectionArgs,
            String editTable) {
        // Raw-SQL form of the same factory unwrapping; editTable is passed to the platform
        // untouched.
        return mReal.rawQueryWithFactory((cursorFactory == null) ? null : (SQLiteDatabase.CursorFactory) cursorFactory.getReal(), sql, selectionArgs, editTable);
    }

    @Override
    public Cursor rawQueryWithFactory(
            MPCursorFactory cursorFactory, String sql, String[] selectionArgs,
            String editTable, CancellationSignal cancellationSignal) {
        return mReal.rawQueryWithFactory((cursorFactory == null) ? null : (SQLiteDatabase.CursorFactory) cursorFactory.getReal(), sql, selectionArgs, editTable, cancellationSignal);
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row ID, or -1 when the platform reports a failure instead of throwing.
        return mReal.insert(table, nullColumnHack, values);
    }

    @Override
    public long insertOrThrow(String table, String nullColumnHack,
                              ContentValues values) {
        // Unlike insert, a failure reaches the caller as an SQLException rather than a -1 result.
        return mReal.insertOrThrow(table, nullColumnHack, values);
    }

    @Override
    public long replace(String table, String nullColumnHack,
                        ContentValues initialValues) {
        // Inserts or replaces a row on a uniqueness conflict; like insert, it returns the row ID
        // or -1 on failure.
        return mReal.replace(table, nullColumnHack, initialValues);
    }

    @Override
    public long replaceOrThrow(String table, String nullColumnHack,
                               ContentValues initialValues) {
        return mReal.replaceOrThrow(table, nullColumnHack, initialValues);
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack,
                                     ContentValues initialValues, int conflictAlgorithm) {
        // conflictAlgorithm is forwarded raw, so it must be one of SQLiteDatabase's CONFLICT_
        // constants.
        return mReal.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows the platform deleted.
        return mReal.delete(table, whereClause, whereArgs);
    }

    @Override
    public int update(String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        return mReal.update(table, values, whereClause, whereArgs);
    }

    @Override
    public int updateWithOnConflict(String table, ContentValues values,
                                    String whereClause, String[] whereArgs, int conflictAlgorithm) {
        // Returns the number of rows changed; conflictAlgorithm takes the same SQLiteDatabase
        // CONFLICT_ constants as insertWithOnConflict.
        return mReal.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    @Override
    public void execSQL(String sql) {
        mReal.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        // bindArgs are bound in order to the ? placeholders in sql, so the array length must match
        // the placeholder count.
        mReal.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isReadOnly() {
        return mReal.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return mReal.isOpen();
    }

    @Override
    public boolean needUpgrade(int newVersion) {
        // True when newVersion is greater than the stored version that getVersion reports; for
        // example, stored 3 and newVersion 4 gives true.
        return mReal.needUpgrade(newVersion);
    }

    @Override
    public String getPath() {
        return mReal.getPath();
    }

    @Override
    public void setLocale(Locale locale) {
        mReal.setLocale(locale);
    }

    @Override
    public void setMaxSqlCacheSize(int cacheSize) {
        mReal.setMaxSqlCacheSize(cacheSize);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean enable) {
        mReal.setForeignKeyConstraintsEnabled(enable);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        // Returns whether write-ahead logging is now enabled, as decided by the platform.
        return mReal.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        mReal.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return mReal.isWriteAheadLoggingEnabled();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return mReal.getAttachedDbs();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return mReal.isDatabaseIntegrityOk();
    }

    @Override
    public void close() {
        // Closes the wrapped database; the wrapper keeps its reference, so later calls reach a
        // closed platform object.
        mReal.close();
    }
}
