// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): a page node of the node tree.
package com.alibaba.ariver.app;

import com.alibaba.ariver.app.api.Page;

public abstract class PageNode implements Page {
}
