// Stand-in for the mPaaS storage SDK's field-encryption agent (com.alipay.android.phone.mobilesdk.storage.database,
// not served): the real one encrypts ORMLite fields with a key from the security SDK. No key and no cipher exist
// here, and the DAO engine that would call it is absent, so it offers no encryption at all.
package com.alipay.android.phone.mobilesdk.storage.database;

import android.content.Context;

import com.alibaba.j256.ormlite.field.encrypt.OrmLiteEncryptionAgent;

public final class TaobaoOrmLiteEncryptionAgent implements OrmLiteEncryptionAgent {

    private static volatile TaobaoOrmLiteEncryptionAgent instance;

    private TaobaoOrmLiteEncryptionAgent() {
    }

    public static TaobaoOrmLiteEncryptionAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (TaobaoOrmLiteEncryptionAgent.class) {
                if (instance == null) {
                    instance = new TaobaoOrmLiteEncryptionAgent();
                }
            }
        }
        return instance;
    }
}
