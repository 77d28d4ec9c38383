// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served; Central's ORMLite uses com.j256):
// a data-access object of one table.
package com.alibaba.j256.ormlite.dao;

public interface Dao<T, ID> {
}
