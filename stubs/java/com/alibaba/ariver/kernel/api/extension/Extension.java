// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): marker of extension points.
package com.alibaba.ariver.kernel.api.extension;

public interface Extension {
}
