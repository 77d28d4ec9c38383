// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the contract that makes the views of
// a page (title bar, loading view).
package com.alibaba.ariver.app.api.ui;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVViewFactory extends Proxiable {
}
