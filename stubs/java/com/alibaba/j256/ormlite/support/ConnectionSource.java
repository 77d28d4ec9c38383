// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): a source of database connections.
package com.alibaba.j256.ormlite.support;

public interface ConnectionSource {
}
