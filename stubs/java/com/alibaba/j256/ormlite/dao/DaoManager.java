// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): ORMLite's DAO engine (mapping
// classes to tables) is not served here, so no DAO is created; table configurations are only kept.
package com.alibaba.j256.ormlite.dao;

import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.j256.ormlite.table.DatabaseTableConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DaoManager {

    private static final List<DatabaseTableConfig<?>> cachedConfigs = new ArrayList<>();

    public static <D extends Dao<T, ?>, T> D createDao(ConnectionSource connectionSource, Class<T> clazz) {
        throw new UnsupportedOperationException("ORMLite DAOs are not available: " + clazz);
    }

    public static synchronized void addCachedDatabaseConfigs(Collection<DatabaseTableConfig<?>> configs) {
        cachedConfigs.addAll(configs);
    }
}
