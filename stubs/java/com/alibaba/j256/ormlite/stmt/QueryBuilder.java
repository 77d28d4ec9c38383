// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): builds the query a Dao runs.
package com.alibaba.j256.ormlite.stmt;

import java.sql.SQLException;

public abstract class QueryBuilder<T, ID> {

    public abstract PreparedQuery<T> prepare() throws SQLException;
}
