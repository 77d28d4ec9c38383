// Stand-in for the Mriver integration (com.mpaas.mriver.integration.page, not public): the Mriver page node.
package com.mpaas.mriver.integration.page;

import com.alibaba.ariver.app.api.Page;

public interface MRPage extends Page {
    MRPageData getPageData();
}
