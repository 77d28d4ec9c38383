// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): a source of database connections.
package com.alibaba.j256.ormlite.support;

import java.sql.SQLException;

public interface ConnectionSource {

    DatabaseConnection getSpecialConnection();

    boolean saveSpecialConnection(DatabaseConnection connection) throws SQLException;

    void clearSpecialConnection(DatabaseConnection connection);
}
