// Stand-in for the Ariver integration module of mPaaS (com.alibaba.ariver, not public): told of a created page.
package com.alibaba.ariver.integration;

import com.alibaba.ariver.app.api.Page;

public interface CreatePageCallback {
    void onPageCreate(Page page);
}
