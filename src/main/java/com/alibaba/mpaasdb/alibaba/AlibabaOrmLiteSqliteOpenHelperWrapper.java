/*
 * Adapts AlibabaOrmLiteSqliteOpenHelper to the MPSQLiteOpenHelper interface. Each constructor
 * unwraps the MP cursor factory and error handler through getReal, then builds the inner helper,
 * handing it the same outer helper stored here. Database accessors wrap what the inner helper
 * returns in AlibabaSQLiteDatabaseWrapper. The other helper calls delegate to the inner helper,
 * while the on* callbacks go straight to the outer helper unchanged.
 */
package com.alibaba.mpaasdb.alibaba;

import android.content.Context;

import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.mpaasdb.MPDatabaseErrorHandler;
import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.alibaba.mpaasdb.MPSQLiteOpenHelper;
import com.alibaba.sqlcrypto.DatabaseErrorHandler;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;

public class AlibabaOrmLiteSqliteOpenHelperWrapper implements MPSQLiteOpenHelper {

	/**
	 * Inner helper that owns the database and connection source; getReal exposes it.
	 */
	private AlibabaOrmLiteSqliteOpenHelper mReal;
	/**
	 * The same object the inner helper forwards its engine callbacks to.
	 */
	private MPSQLiteOpenHelper mOuterHelper;

	public AlibabaOrmLiteSqliteOpenHelperWrapper(Context context, String databaseName,
			MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion,
			MPDatabaseErrorHandler errorHandler,
			MPSQLiteOpenHelper helperWrapper) {
		mOuterHelper = helperWrapper;
		// getReal must return a sqlcrypto CursorFactory, or the cast throws ClassCastException; a
		// null factory is passed on as null.
		SQLiteDatabase.CursorFactory sFactory = factory == null ? null : (SQLiteDatabase.CursorFactory) factory.getReal();
		// Same rule for the error handler: its getReal must return a sqlcrypto
		// DatabaseErrorHandler, and null stays null.
		DatabaseErrorHandler sErrorHandler = errorHandler == null ?  null : (DatabaseErrorHandler) errorHandler.getReal();
		mReal = new AlibabaOrmLiteSqliteOpenHelper(context, databaseName, sFactory, databaseVersion, sErrorHandler, helperWrapper);
	}

	public AlibabaOrmLiteSqliteOpenHelperWrapper(Context context, String databaseName,
			MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion,
			InputStream inputStream, MPSQLiteOpenHelper helperWrapper) {
		mOuterHelper = helperWrapper;
		SQLiteDatabase.CursorFactory sFactory = factory == null ? null : (SQLiteDatabase.CursorFactory) factory.getReal();
		// The inner constructor closes inputStream; a null stream loads no configs. This path and
		// the File one skip the native library check that the other two constructors run.
		mReal = new AlibabaOrmLiteSqliteOpenHelper(context, databaseName, sFactory, databaseVersion, inputStream, helperWrapper);
	}

	public AlibabaOrmLiteSqliteOpenHelperWrapper(Context context, String databaseName,
			MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion,
			File configFile, MPSQLiteOpenHelper helperWrapper) {
		mOuterHelper = helperWrapper;
		SQLiteDatabase.CursorFactory sFactory = factory == null ? null : (SQLiteDatabase.CursorFactory) factory.getReal();
		// A null configFile loads no configs; a missing file throws IllegalArgumentException.
		mReal = new AlibabaOrmLiteSqliteOpenHelper(context, databaseName, sFactory, databaseVersion, configFile, helperWrapper);
	}

	public AlibabaOrmLiteSqliteOpenHelperWrapper(Context context, String databaseName,
			MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion,
			MPSQLiteOpenHelper helperWrapper) {
		mOuterHelper = helperWrapper;
		SQLiteDatabase.CursorFactory sFactory = factory == null ? null : (SQLiteDatabase.CursorFactory) factory.getReal();
		mReal = new AlibabaOrmLiteSqliteOpenHelper(context, databaseName, sFactory, databaseVersion, helperWrapper);
	}

	@Override
	public Object getReal() {
		return mReal;
	}

	@Override
	public String getDatabaseName() {
		return mReal.getDatabaseName();
	}

	@Override
	public void setWriteAheadLoggingEnabled(boolean enabled) {
		mReal.setWriteAheadLoggingEnabled(enabled);
	}

	@Override
	public MPSQLiteDatabase getWritableDatabase() {
		// Each call creates a new wrapper around the database the inner helper returns, so two
		// calls give two distinct wrapper objects.
		return new AlibabaSQLiteDatabaseWrapper(mReal.getWritableDatabase());
	}

	@Override
	public MPSQLiteDatabase getReadableDatabase() {
		return new AlibabaSQLiteDatabaseWrapper(mReal.getReadableDatabase());
	}

	@Override
	public void close() {
		// Also closes the inner connection source and marks the inner helper closed.
		mReal.close();
	}

	@Override
	public void setPassword(String password) {
		mReal.setPassword(password);
	}

	@Override
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
		// After close this still returns a DAO; the inner helper only logs a warning.
		return mReal.getDao(clazz);
	}

	@Override
	public ConnectionSource getConnectionSource() {
		return mReal.getConnectionSource();
	}

	@Override
	public void onConfigure(MPSQLiteDatabase db) {
		// db arrives already wrapped and is passed on unchanged, as in the other callbacks below.
		mOuterHelper.onConfigure(db);
	}

	@Override
	public void onCreate(MPSQLiteDatabase db) {
		mOuterHelper.onCreate(db);
	}

	@Override
	public void onCreate(MPSQLiteDatabase db,
			ConnectionSource connectionSource) {
		mOuterHelper.onCreate(db, connectionSource);
	}

	@Override
	public void onUpgrade(MPSQLiteDatabase db, int oldVersion, int newVersion) {
		mOuterHelper.onUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public void onUpgrade(MPSQLiteDatabase db,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		mOuterHelper.onUpgrade(db, connectionSource, oldVersion, newVersion);
	}

	@Override
	public void onDowngrade(MPSQLiteDatabase db, int oldVersion, int newVersion) {
		mOuterHelper.onDowngrade(db, oldVersion, newVersion);
	}

	@Override
	public void onOpen(MPSQLiteDatabase db) {
		mOuterHelper.onOpen(db);
	}
}
