// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served; Central's ORMLite uses com.j256):
// a data-access object of one table.
package com.alibaba.j256.ormlite.dao;

import com.alibaba.j256.ormlite.stmt.PreparedQuery;
import com.alibaba.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public interface Dao<T, ID> {

    QueryBuilder<T, ID> queryBuilder();

    List<T> query(PreparedQuery<T> preparedQuery) throws SQLException;

    int delete(Collection<T> datas) throws SQLException;
}
