// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): a Dao whose SQLExceptions are
// rethrown unchecked.
package com.alibaba.j256.ormlite.dao;

import java.sql.SQLException;

public class RuntimeExceptionDao<T, ID> {

    private final Dao<T, ID> dao;

    public RuntimeExceptionDao(Dao<T, ID> dao) throws SQLException {
        if (dao == null) {
            throw new SQLException("No Dao to wrap");
        }
        this.dao = dao;
    }
}
