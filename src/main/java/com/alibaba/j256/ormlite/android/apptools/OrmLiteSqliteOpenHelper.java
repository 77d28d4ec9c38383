/*
 * Opens a SQLite database through one of two backends and hides which one is used. init resolves
 * the requested mode, choosing the Alibaba SQLite wrapper when MPDBUtil.hasAlibabaSQLite() reports
 * it and the Android wrapper otherwise, and stores the wrapper in mRealHelper. Each database,
 * connection-source, DAO and password call is then forwarded unchanged to that wrapper. The
 * lifecycle hooks do nothing here, so a subclass can override them.
 */
package com.alibaba.j256.ormlite.android.apptools;

import android.content.Context;

import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.mpaasdb.MPDBUtil;
import com.alibaba.mpaasdb.MPDatabaseErrorHandler;
import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.alibaba.mpaasdb.MPSQLiteOpenHelper;
import com.alibaba.mpaasdb.alibaba.AlibabaOrmLiteSqliteOpenHelperWrapper;
import com.alibaba.mpaasdb.android.AndroidOrmLiteSqliteOpenHelperWrapper;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.File;
import java.io.InputStream;

public class OrmLiteSqliteOpenHelper implements MPSQLiteOpenHelper
{
    /**
     * Backend wrapper that receives every forwarded call; it is set once in init and is null if
     * the mode matches neither backend.
     */
    private MPSQLiteOpenHelper mRealHelper;
    /**
     * Holds the resolved mode after init, never MODE_ADAPTIVE; the initial 1 is always overwritten
     * because every constructor calls init.
     */
    private int mMode = 1;

    public OrmLiteSqliteOpenHelper(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version)
    {
        // Constructors without a mode argument use MODE_ADAPTIVE, so the backend is chosen at
        // runtime.
        init(context, name, factory, version, MODE_ADAPTIVE, null, null, null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version, int mode)
    {
        init(context, name, factory, version, mode, null, null, null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version, MPDatabaseErrorHandler errorHandler)
    {
        // The literal 0 equals MODE_ADAPTIVE, so this constructor also picks the backend at
        // runtime.
        init(context, name, factory, version, 0, errorHandler, null, null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version, MPDatabaseErrorHandler errorHandler, int mode)
    {
        init(context, name, factory, version, mode, errorHandler, null, null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version, File configFile)
    {
        init(context, name, factory, version, MODE_ADAPTIVE, null, null, configFile);
    }

    public OrmLiteSqliteOpenHelper(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version, File configFile, int mode)
    {
        init(context, name, factory, version, mode, null, null, configFile);
    }

    public OrmLiteSqliteOpenHelper(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version, InputStream stream)
    {
        init(context, name, factory, version, MODE_ADAPTIVE, null, stream, null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version, InputStream stream, int mode)
    {
        init(context, name, factory, version, mode, null, stream, null);
    }

    /**
     * Only one of errorHandler, stream and configFile is used, even when several are non-null.
     * Every constructor passes null for at least two of them.
     */
    private void init(Context context, String name, MPSQLiteDatabase.MPCursorFactory factory, int version, int mode, MPDatabaseErrorHandler errorHandler, InputStream stream, File configFile)
    {
        LoggerFactory.getTraceLogger().debug(TAG, "init ormlite: " + mode);

        this.mMode = mode;
        // Resolving MODE_ADAPTIVE here lets the switch and hasSecurity see only a concrete
        // backend. For example, mode 0 becomes 1 when Alibaba SQLite is present and 2 when it is
        // not.
        if (this.mMode == MODE_ADAPTIVE) {
            this.mMode = (MPDBUtil.hasAlibabaSQLite() ? MODE_FORCE_ALIBABA : MODE_FORCE_ANDROID);
        }

        // switch between alibaba sqlite and native sqlite
        switch (mMode) {
        case MODE_FORCE_ALIBABA:
            // The order of checks is errorHandler, then stream, then configFile, then the plain
            // constructor. This order sets which wrapper constructor wins if more than one option
            // is given.
            if (errorHandler != null) {
                // Passing this gives the wrapper a reference back to this helper object.
                mRealHelper = new AlibabaOrmLiteSqliteOpenHelperWrapper(context, name, factory, version, errorHandler, this);
                LoggerFactory.getTraceLogger().debug(TAG, "init alibaba ormlite by errorHandler");
            } else if (stream != null) {
                mRealHelper = new AlibabaOrmLiteSqliteOpenHelperWrapper(context, name, factory, version, stream, this);
                LoggerFactory.getTraceLogger().debug(TAG, "init alibaba ormlite by inputStream");
            } else if (configFile != null) {
                mRealHelper = new AlibabaOrmLiteSqliteOpenHelperWrapper(context, name, factory, version, configFile, this);
                LoggerFactory.getTraceLogger().debug(TAG, "init alibaba ormlite by configFile");
            } else {
                mRealHelper = new AlibabaOrmLiteSqliteOpenHelperWrapper(context, name, factory, version, this);
                LoggerFactory.getTraceLogger().debug(TAG, "init alibaba ormlite by default");
            }
            break;
        // This branch has the same order of checks as the Alibaba branch but builds the Android
        // wrapper.
        case MODE_FORCE_ANDROID:
            if (errorHandler != null) {
                mRealHelper = new AndroidOrmLiteSqliteOpenHelperWrapper(context, name, factory, version, errorHandler, this);
                LoggerFactory.getTraceLogger().debug(TAG, "init android ormlite by errorHandler");
            } else if (stream != null) {
                mRealHelper = new AndroidOrmLiteSqliteOpenHelperWrapper(context, name, factory, version, stream, this);
                LoggerFactory.getTraceLogger().debug(TAG, "init android ormlite by inputStream");
            } else if (configFile != null) {
                mRealHelper = new AndroidOrmLiteSqliteOpenHelperWrapper(context, name, factory, version, configFile, this);
                LoggerFactory.getTraceLogger().debug(TAG, "init android ormlite by configFile");
            } else {
                mRealHelper = new AndroidOrmLiteSqliteOpenHelperWrapper(context, name, factory, version, this);
                LoggerFactory.getTraceLogger().debug(TAG, "init android ormlite by default");
            }
            break;
        // Any mode other than 0, 1 or 2 leaves mRealHelper null, and each later forwarded call
        // then throws NullPointerException.
        default:
            break;
        }
    }

    @Override
    public Object getReal() {
        // This call and the following calls that return or act on the database pass straight
        // through to the chosen wrapper, with no state kept here.
        return mRealHelper.getReal();
    }

    @Override
    public String getDatabaseName() {
        return mRealHelper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        mRealHelper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public MPSQLiteDatabase getWritableDatabase() {
        return mRealHelper.getWritableDatabase();
    }

    @Override
    public MPSQLiteDatabase getReadableDatabase() {
        return mRealHelper.getReadableDatabase();
    }

    @Override
    public void close() {
        mRealHelper.close();
    }

    /**
     * The lifecycle hooks from here on are no-ops in this class, so a subclass decides what
     * creation, upgrade, configure, downgrade and open do.
     */
    @Override
    public void onCreate(MPSQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(MPSQLiteDatabase database, int oldVersion, int newVersion) {

    }

    @Override
    public void onConfigure(MPSQLiteDatabase database) {

    }

    @Override
    public void onDowngrade(MPSQLiteDatabase database, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(MPSQLiteDatabase database) {

    }

    /**
     * The DAO type is inferred from the caller's assignment. The wrapper's result is returned
     * without any check here.
     */
    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
        return mRealHelper.getDao(clazz);
    }

    /**
     * This overload also receives the ConnectionSource and is a no-op here like the other hooks.
     */
    @Override
    public void onCreate(MPSQLiteDatabase database, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(MPSQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    @Override
    public ConnectionSource getConnectionSource() {
        return mRealHelper.getConnectionSource();
    }

    /**
     * The password goes straight to the chosen wrapper. Whether it has any effect depends on that
     * backend.
     */
    @Override
    public void setPassword(String password) {
        mRealHelper.setPassword(password);
    }

    /**
     * This reports true only when the resolved backend is Alibaba, which includes MODE_ADAPTIVE
     * calls that resolved to it. It reports false for Android and for an unknown mode.
     */
    public boolean hasSecurity() {
        return this.mMode == MODE_FORCE_ALIBABA;
    }

    public static final String TAG = "OrmLiteSqliteOpenHelper";

    /**
     * Mode constants passed to the constructors: 0 chooses at runtime, 1 and 2 force a backend.
     */
    static public final int MODE_ADAPTIVE = 0;

    static public final int MODE_FORCE_ALIBABA = 1;
    static public final int MODE_FORCE_ANDROID = 2;

}
