// Stand-in for the mPaaS database abstraction (com.alibaba.mpaasdb, not served): wraps a platform or sqlcrypto
// database error handler.
package com.alibaba.mpaasdb;

public interface MPDatabaseErrorHandler {
    Object getReal();
}
