// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): the agent that would encrypt
// encrypted-marked fields. The DAO engine that calls it is absent, so it has no members here.
package com.alibaba.j256.ormlite.field.encrypt;

public interface OrmLiteEncryptionAgent {
}
