// Stand-in for Alibaba's sqlcrypto (com.alibaba.sqlcrypto.sqlite, an encrypted SQLite, native, not served). There is
// NO cipher here: the helper opens databases WITHOUT a key through the platform's android.database.sqlite (data in
// the clear, as on the platform). setPassword with a non-empty password is refused with an SQLiteException, and the
// helper then refuses to open the database at all, so nothing meant to be encrypted is ever stored in the clear.
package com.alibaba.sqlcrypto.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.alibaba.sqlcrypto.DatabaseErrorHandler;

public abstract class SQLiteOpenHelper {

    private static final String NO_CIPHER = "sqlcrypto is not present in this build: no cipher, so a database "
            + "with a key/password cannot be opened";

    private final android.database.sqlite.SQLiteOpenHelper mPlatformHelper;
    private SQLiteDatabase mDatabase;
    private volatile boolean mKeyRequested;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                            final DatabaseErrorHandler errorHandler) {
        mPlatformHelper = new android.database.sqlite.SQLiteOpenHelper(context, name,
                SQLiteDatabase.toPlatform(factory), version,
                errorHandler == null ? null : db -> errorHandler.onCorruption(wrap(db))) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onConfigure(wrap(db));
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(wrap(db));
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (mDatabase == null || mDatabase.getPlatformDatabase() != db) {
            mDatabase = new SQLiteDatabase(db);
        }
        return mDatabase;
    }

    /** An empty password means no key; any other password is refused, there being no cipher to apply it. */
    public void setPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            mKeyRequested = true;
            throw new SQLiteException(NO_CIPHER);
        }
    }

    public String getDatabaseName() {
        return mPlatformHelper.getDatabaseName();
    }

    public void setWriteAheadLoggingEnabled(boolean enabled) {
        mPlatformHelper.setWriteAheadLoggingEnabled(enabled);
    }

    public SQLiteDatabase getWritableDatabase() {
        if (mKeyRequested) {
            throw new SQLiteException(NO_CIPHER);
        }
        return wrap(mPlatformHelper.getWritableDatabase());
    }

    public SQLiteDatabase getReadableDatabase() {
        if (mKeyRequested) {
            throw new SQLiteException(NO_CIPHER);
        }
        return wrap(mPlatformHelper.getReadableDatabase());
    }

    public void close() {
        mPlatformHelper.close();
    }

    public void onConfigure(SQLiteDatabase db) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public void onOpen(SQLiteDatabase db) {
    }
}
