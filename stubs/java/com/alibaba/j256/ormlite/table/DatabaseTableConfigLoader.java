// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): table configurations are only read
// by ORMLite's DAO engine, which is not served here, so the configuration text yields no configurations.
package com.alibaba.j256.ormlite.table;

import java.io.BufferedReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseTableConfigLoader {

    public static List<DatabaseTableConfig<?>> loadDatabaseConfigFromReader(BufferedReader reader)
            throws SQLException {
        return new ArrayList<>();
    }
}
