// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): a same-layer embedded view.
package com.alibaba.ariver.engine.api.embedview;

public interface IEmbedView {
}
