// Stand-in for the mPaaS storage SDK's mini-program storage registry (com.alipay.android.phone.mobilesdk.storage,
// not served): its databases are encrypted with a key from the security SDK, which is absent here (no key is
// made), so there is no storage helper to hand out.
package com.alipay.android.phone.mobilesdk.storage.database.tinyapp;

import android.content.Context;

public final class SqliteOpenHelperManager {

    private static volatile SqliteOpenHelperManager instance;

    private SqliteOpenHelperManager() {
    }

    public static SqliteOpenHelperManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SqliteOpenHelperManager.class) {
                if (instance == null) {
                    instance = new SqliteOpenHelperManager();
                }
            }
        }
        return instance;
    }

    public EncryptOrmliteSqliteOpenHelper getSqliteOpenHelper(String appId, String userId) {
        return null;
    }
}
