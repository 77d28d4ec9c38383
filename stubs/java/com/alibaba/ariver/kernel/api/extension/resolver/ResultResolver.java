// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): combines the results of the extensions
// of one point into one.
package com.alibaba.ariver.kernel.api.extension.resolver;

import java.util.List;

public interface ResultResolver<T> {
    T resolve(List<T> results);
}
