/*
 * Adapts an Android-platform OrmLite open helper to the MPSQLiteOpenHelper interface. Each
 * constructor unwraps the MP cursor factory and error handler through getReal() into platform
 * types, then builds the real helper, passing the outer helper along. Database, DAO and
 * connection-source requests go to that real helper. Databases it returns are wrapped in
 * AndroidSQLiteDatabaseWrapper, and lifecycle callbacks are forwarded unchanged to the outer
 * helper.
 */
package com.alibaba.mpaasdb.android;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.mpaasdb.MPDatabaseErrorHandler;
import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.alibaba.mpaasdb.MPSQLiteOpenHelper;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.File;
import java.io.InputStream;

public class AndroidOrmLiteSqliteOpenHelperWrapper implements MPSQLiteOpenHelper{

    private static final String TAG = "AndroidOrmLiteSqliteOpenHelperWrapper";

    /**
     * Platform helper created by whichever constructor runs, so it is set once construction
     * finishes; getReal() exposes it directly to callers.
     */
    private AndroidOrmLiteSqliteOpenHelper mReal;

    /**
     * Target of every lifecycle callback below. It is never checked for null, so a null outer
     * makes those callbacks throw NullPointerException.
     */
    private MPSQLiteOpenHelper mOuterHelper;

    public AndroidOrmLiteSqliteOpenHelperWrapper(Context context, String databaseName,
                                                 MPSQLiteDatabase.MPCursorFactory cursorFactory, int databaseVersion,
                                                 MPDatabaseErrorHandler errorHandler, MPSQLiteOpenHelper outer) {
        this.mOuterHelper = outer;
        SQLiteDatabase.CursorFactory f = null;
        if (cursorFactory == null) {
            f = null;
        } else {
            // getReal() must return a platform SQLiteDatabase.CursorFactory, or this cast throws
            // ClassCastException during construction; a null MP factory becomes a null platform
            // factory.
            f = (SQLiteDatabase.CursorFactory) cursorFactory.getReal();
        }

        DatabaseErrorHandler h = null;
        if (errorHandler != null) {
            // Same unwrapping for the error handler: a null MP handler stays null, and a
            // non-platform result from getReal() fails the cast.
            h = (DatabaseErrorHandler )errorHandler.getReal();
        }

        mReal = new AndroidOrmLiteSqliteOpenHelper(context, databaseName, f, databaseVersion, h, outer);
    }

    /**
     * This variant accepts no error handler; the stream is handed untouched to the real helper,
     * with the same cursor-factory unwrapping as above.
     */
    public AndroidOrmLiteSqliteOpenHelperWrapper(Context context, String databaseName, MPSQLiteDatabase.MPCursorFactory cursorFactory, int databaseVersion, InputStream resources, MPSQLiteOpenHelper outer) {
        this.mOuterHelper = outer;
        SQLiteDatabase.CursorFactory f = null;
        if (cursorFactory == null) {
            f = null;
        } else {
            f = (SQLiteDatabase.CursorFactory) cursorFactory.getReal();
        }
        mReal = new AndroidOrmLiteSqliteOpenHelper(context, databaseName, f, databaseVersion, resources, outer);

    }

    /**
     * Config-file variant; apart from the file it matches the stream variant above.
     */
    public AndroidOrmLiteSqliteOpenHelperWrapper(Context context, String databaseName, MPSQLiteDatabase.MPCursorFactory cursorFactory, int databaseVersion, File ormLiteConfigFile, MPSQLiteOpenHelper outer) {
        this.mOuterHelper = outer;
        SQLiteDatabase.CursorFactory f = null;
        if (cursorFactory == null) {
            f = null;
        } else {
            f = (SQLiteDatabase.CursorFactory) cursorFactory.getReal();
        }
        mReal = new AndroidOrmLiteSqliteOpenHelper(context, databaseName, f, databaseVersion, ormLiteConfigFile, outer);

    }

    public AndroidOrmLiteSqliteOpenHelperWrapper(Context context, String databaseName, MPSQLiteDatabase.MPCursorFactory cursorFactory, int databaseVersion, MPSQLiteOpenHelper outer) {
        this.mOuterHelper = outer;
        SQLiteDatabase.CursorFactory f = null;
        if (cursorFactory == null) {
            f = null;
        } else {
            f = (SQLiteDatabase.CursorFactory) cursorFactory.getReal();
        }
        mReal = new AndroidOrmLiteSqliteOpenHelper(context, databaseName, f, databaseVersion,  outer);

    }

    @Override
    public Object getReal() {
        return mReal;
    }

    public String getDatabaseName() {
        return mReal.getDatabaseName();
    }

    public void setWriteAheadLoggingEnabled(boolean enabled) {
        mReal.setWriteAheadLoggingEnabled(enabled);
    }


    public MPSQLiteDatabase getWritableDatabase() {
        // Builds a new wrapper on each call, so repeated calls return distinct MPSQLiteDatabase
        // objects around whatever database the real helper returns.
        return new AndroidSQLiteDatabaseWrapper(mReal.getWritableDatabase());
    }


    public MPSQLiteDatabase getReadableDatabase() {
        return new AndroidSQLiteDatabaseWrapper(mReal.getReadableDatabase());
    }


    public void close() {
        mReal.close();
    }


    public void setPassword(String password) {
        // The password is discarded and only a warning is logged, so no encryption is applied
        // through this helper.
        LoggerFactory.getTraceLogger().warn(TAG, "can not encrypt android sqlite!!");
    }

    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
        return mReal.getDao(clazz);
    }

    public ConnectionSource getConnectionSource() {
        return mReal.getConnectionSource();
    }
    /**
     * Each callback below simply delegates to the outer helper with its arguments unchanged.
     */
    public void onConfigure(MPSQLiteDatabase db) {
        this.mOuterHelper.onConfigure(db);
    }

    public void onCreate(MPSQLiteDatabase db) {
        this.mOuterHelper.onCreate(db);
    }

    public void onCreate(MPSQLiteDatabase db, ConnectionSource connectionSource) {
        this.mOuterHelper.onCreate(db, connectionSource);
    }

    /**
     * Both version numbers reach the outer helper in the order received.
     */
    public void onUpgrade(MPSQLiteDatabase db, int max, int curr) {
        this.mOuterHelper.onUpgrade(db, max, curr);
    }

    public void onUpgrade(MPSQLiteDatabase db, ConnectionSource connectionSource,int max, int curr) {
        this.mOuterHelper.onUpgrade(db, connectionSource, max, curr);
    }

    public void onDowngrade(MPSQLiteDatabase db, int oldVersion, int newVersion) {
        this.mOuterHelper.onDowngrade(db, oldVersion, newVersion);
    }


    /**
     * Receives the already wrapped MP database, not the platform one.
     */
    public void onOpen(MPSQLiteDatabase db) {
        this.mOuterHelper.onOpen(db);
    }
}
