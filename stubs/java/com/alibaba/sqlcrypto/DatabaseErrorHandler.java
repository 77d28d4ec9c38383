// Stand-in for Alibaba's sqlcrypto (com.alibaba.sqlcrypto, an encrypted SQLite, native, not served): the handler
// told when a database file is found corrupt.
package com.alibaba.sqlcrypto;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
