// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the embedded native views of a page.
package com.alibaba.ariver.engine.api.embedview;

public interface IEmbedViewManager {
}
