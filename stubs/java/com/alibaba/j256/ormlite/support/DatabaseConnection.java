// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): one connection to the database.
package com.alibaba.j256.ormlite.support;

public interface DatabaseConnection {
}
