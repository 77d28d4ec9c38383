// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): the configuration of one table.
package com.alibaba.j256.ormlite.table;

public class DatabaseTableConfig<T> {
}
