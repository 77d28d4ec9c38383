/*
 * Adapts a sqlcrypto SQLiteDatabase to the MPSQLiteDatabase interface by forwarding every call
 * except getReal() to the one instance held in mReal. Plain Android and Java arguments and results
 * pass through unchanged. The interface's own wrapper types are converted at the boundary:
 * transaction listeners and cursor factories are unwrapped through their getReal() and cast to the
 * sqlcrypto types, while compiled statements are wrapped in AlibabaSQLiteStatementWrapper on the
 * way out. The wrapper keeps no state of its own, so transaction nesting, locking, caching and
 * closing all follow the wrapped database.
 */
package com.alibaba.mpaasdb.alibaba;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.alibaba.mpaasdb.MPSQLiteStatement;
import com.alibaba.mpaasdb.MPSQLiteTransactionListener;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteTransactionListener;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlibabaSQLiteDatabaseWrapper implements MPSQLiteDatabase {
    /**
     * The wrapped database, assigned once by the constructor and never reassigned here. The
     * constructor does not reject null, so with a null argument each delegating method throws
     * NullPointerException on its first use.
     */
    private SQLiteDatabase mReal = null;
    public AlibabaSQLiteDatabaseWrapper(SQLiteDatabase real) {
        mReal = real;
    }

    /**
     * Hands back the wrapped sqlcrypto database typed as Object, for code that needs the library
     * object itself; callers cast it back, as this class does with listeners and cursor factories.
     */
    @Override
    public Object getReal() {
        return mReal;
    }

    @Override
    public void setLockingEnabled(boolean enabled) {
        mReal.setLockingEnabled(enabled);
    }

    @Override
    public void beginTransaction() {
        mReal.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        mReal.beginTransactionNonExclusive();
    }

    /**
     * A null listener is forwarded as null. Otherwise the listener's getReal() must return a
     * sqlcrypto SQLiteTransactionListener, such as one held by
     * AlibabaSQLiteTransactionListenerWrapper; any other object makes the cast throw
     * ClassCastException before the transaction begins.
     */
    @Override
    public void beginTransactionWithListener(MPSQLiteTransactionListener listener) {
        SQLiteTransactionListener l = null;

        if (listener == null) {
            l = null;
        } else {
            l = (SQLiteTransactionListener)listener.getReal();
        }
        mReal.beginTransactionWithListener(l);
    }

    /**
     * Same null-or-unwrap conversion as beginTransactionWithListener, then starts the
     * non-exclusive form on the wrapped database.
     */
    @Override
    public void beginTransactionWithListenerNonExclusive(MPSQLiteTransactionListener listener) {
        SQLiteTransactionListener l = null;

        if (listener == null) {
            l = null;
        } else {
            l = (SQLiteTransactionListener)listener.getReal();
        }
        mReal.beginTransactionWithListenerNonExclusive(l);
    }

    /**
     * Pairs with a begin call made through this same wrapper; since begin,
     * setTransactionSuccessful and end all reach the same mReal, nesting and the
     * commit-or-rollback outcome are tracked entirely by the wrapped database.
     */
    @Override
    public void endTransaction() {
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

    /**
     * Routes to the wrapped database's yieldIfContendedSafely, so this method and the no-argument
     * yieldIfContendedSafely below give the same result.
     */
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
    public Map<String,String> getSyncedTables() {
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

    /**
     * Each call compiles a new statement on the wrapped database and returns it inside a fresh
     * AlibabaSQLiteStatementWrapper; the caller releases it through that wrapper's close(), which
     * closes the compiled statement.
     */
    @Override
    public MPSQLiteStatement compileStatement(String sql) {
        return new AlibabaSQLiteStatementWrapper(mReal.compileStatement(sql));
    }

    @Override
    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return mReal.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    @Override
    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        return mReal.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
    }

    /**
     * The cursor factory is converted like a listener: null stays null, otherwise getReal() must
     * yield a SQLiteDatabase.CursorFactory or the cast throws before any query runs.
     */
    @Override
    public Cursor queryWithFactory(MPCursorFactory cursorFactory, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        SQLiteDatabase.CursorFactory factory = null;
        if (cursorFactory == null) {
            factory = null;
        } else {
            factory = (SQLiteDatabase.CursorFactory)cursorFactory.getReal();
        }
        return mReal.queryWithFactory(factory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Same factory conversion as the overload above, with the CancellationSignal forwarded
     * unchanged.
     */
    @Override
    public Cursor queryWithFactory(MPCursorFactory cursorFactory, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        SQLiteDatabase.CursorFactory factory = null;
        if (cursorFactory == null) {
            factory = null;
        } else {
            factory = (SQLiteDatabase.CursorFactory)cursorFactory.getReal();
        }
        return mReal.queryWithFactory(factory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return mReal.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return mReal.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mReal.rawQuery(sql, selectionArgs);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs, CancellationSignal cancellationSignal) {
        return mReal.rawQuery(sql, selectionArgs, cancellationSignal);
    }

    /**
     * Only the factory is converted, as in queryWithFactory; sql, selectionArgs and editTable
     * reach the wrapped database untouched.
     */
    @Override
    public Cursor rawQueryWithFactory(MPCursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable) {
        SQLiteDatabase.CursorFactory factory = null;
        if (cursorFactory == null) {
            factory = null;
        } else {
            factory = (SQLiteDatabase.CursorFactory)cursorFactory.getReal();
        }
        return mReal.rawQueryWithFactory(factory, sql, selectionArgs, editTable);
    }

    @Override
    public Cursor rawQueryWithFactory(MPCursorFactory cursorFactory, String sql, String[] selectionArgs, String editTable, CancellationSignal cancellationSignal) {
        SQLiteDatabase.CursorFactory factory = null;
        if (cursorFactory == null) {
            factory = null;
        } else {
            factory = (SQLiteDatabase.CursorFactory)cursorFactory.getReal();
        }
        return mReal.rawQueryWithFactory(factory, sql, selectionArgs, editTable, cancellationSignal);
    }

    /**
     * Row ids returned by insert, replace and their variants are the wrapped database's own
     * results, with no translation in this class.
     */
    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mReal.insert(table, nullColumnHack, values);
    }

    @Override
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return mReal.insertOrThrow(table, nullColumnHack, values);
    }

    @Override
    public long replace(String table, String nullColumnHack, ContentValues initialValues) {
        return mReal.replace(table, nullColumnHack, initialValues);
    }

    @Override
    public long replaceOrThrow(String table, String nullColumnHack, ContentValues initialValues) {
        return mReal.replaceOrThrow(table, nullColumnHack, initialValues);
    }

    /**
     * conflictAlgorithm is passed through as a raw int, so it must be one of the values the
     * wrapped library accepts.
     */
    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues, int conflictAlgorithm) {
        return mReal.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    /**
     * Row counts from delete and update come straight from the wrapped database.
     */
    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return mReal.delete(table, whereClause, whereArgs);
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mReal.update(table, values, whereClause, whereArgs);
    }

    @Override
    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        return mReal.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    /**
     * Both execSQL overloads hand the statement text and any bind arguments to the wrapped
     * database without inspecting them.
     */
    @Override
    public void execSQL(String sql) {
        mReal.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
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

    /**
     * The comparison against newVersion is done by the wrapped database, on the same version that
     * getVersion and setVersion read and write.
     */
    @Override
    public boolean needUpgrade(int newVersion) {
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
    public void setForeignKeyConstraintsEnabled(boolean enabled){
        mReal.setForeignKeyConstraintsEnabled(enabled);
    }

    @Override
    public boolean enableWriteAheadLogging() {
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

    /**
     * Closes the wrapped database; this wrapper keeps its reference afterwards, so any later call
     * reaches a closed database.
     */
    @Override
    public void close() {
        mReal.close();
    }

}
