// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the key-value store contract.
package com.alibaba.ariver.kernel.common.storage;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface KVStorageProxy extends Proxiable {
    void putString(String bizKey, String key, String value);

    String getString(String bizKey, String key);

    void remove(String bizKey, String key);

    void clear(String bizKey);
}
