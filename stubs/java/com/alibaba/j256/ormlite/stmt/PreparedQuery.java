// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): a query prepared by a QueryBuilder.
package com.alibaba.j256.ormlite.stmt;

public interface PreparedQuery<T> {
}
