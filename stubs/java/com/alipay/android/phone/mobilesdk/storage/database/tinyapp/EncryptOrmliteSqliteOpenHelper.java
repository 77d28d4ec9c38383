// Stand-in for the mPaaS storage SDK's mini-program storage helper (com.alipay.android.phone.mobilesdk.storage,
// not served): an encrypted ORMLite database per app and user, whose key comes from the security SDK.
package com.alipay.android.phone.mobilesdk.storage.database.tinyapp;

import android.content.Context;

import com.alibaba.j256.ormlite.dao.Dao;
import com.alipay.android.phone.mobilesdk.storage.database.BaseSQLiteOpenHelper;

public abstract class EncryptOrmliteSqliteOpenHelper extends BaseSQLiteOpenHelper {

    protected EncryptOrmliteSqliteOpenHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    public abstract Dao<?, ?> getDao();
}
