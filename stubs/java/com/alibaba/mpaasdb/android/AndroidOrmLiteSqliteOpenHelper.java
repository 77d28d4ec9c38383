// Stand-in for the mPaaS database library's platform helper (com.alibaba.mpaasdb.android, not served): a platform
// SQLiteOpenHelper whose lifecycle callbacks reach the outer helper with the database wrapped. ORMLite's DAO engine
// is not served here, so there are no DAOs.
package com.alibaba.mpaasdb.android;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.mpaasdb.MPSQLiteOpenHelper;

import java.io.File;
import java.io.InputStream;

public class AndroidOrmLiteSqliteOpenHelper extends SQLiteOpenHelper {

    private final MPSQLiteOpenHelper outer;

    public AndroidOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                          int databaseVersion, DatabaseErrorHandler errorHandler,
                                          MPSQLiteOpenHelper outer) {
        super(context, databaseName, factory, databaseVersion, errorHandler);
        this.outer = outer;
    }

    public AndroidOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                          int databaseVersion, MPSQLiteOpenHelper outer) {
        this(context, databaseName, factory, databaseVersion, (DatabaseErrorHandler) null, outer);
    }

    /** The ORMLite table configuration is only read by the DAO engine, which is absent. */
    public AndroidOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                          int databaseVersion, InputStream configStream, MPSQLiteOpenHelper outer) {
        this(context, databaseName, factory, databaseVersion, outer);
    }

    public AndroidOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                          int databaseVersion, File configFile, MPSQLiteOpenHelper outer) {
        this(context, databaseName, factory, databaseVersion, outer);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        outer.onConfigure(new AndroidSQLiteDatabaseWrapper(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        outer.onCreate(new AndroidSQLiteDatabaseWrapper(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        outer.onUpgrade(new AndroidSQLiteDatabaseWrapper(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        outer.onDowngrade(new AndroidSQLiteDatabaseWrapper(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        outer.onOpen(new AndroidSQLiteDatabaseWrapper(db));
    }

    /**
     * This stub always throws, where ORMLite's helper looks up or creates the DAO for the given
     * class, so no DAO can be obtained through this helper.
     */
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
        throw new UnsupportedOperationException("ORMLite DAOs are not available: " + clazz);
    }

    /**
     * This stub gives null, where ORMLite's helper returns the connection source it built over
     * this helper, so callers get no connection source from it.
     */
    public ConnectionSource getConnectionSource() {
        return null;
    }
}
