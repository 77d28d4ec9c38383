// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): holds the field-encryption agent.
package com.alibaba.j256.ormlite.field.encrypt;

public class OrmLiteEncryptionProcessor {

    private static volatile OrmLiteEncryptionAgent ormLiteEncryptionAgent;

    public static void setOrmLiteEncryptionAgent(OrmLiteEncryptionAgent agent) {
        ormLiteEncryptionAgent = agent;
    }
}
