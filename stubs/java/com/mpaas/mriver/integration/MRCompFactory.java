// Stand-in for the Mriver integration (com.mpaas.mriver.integration, not public): the factory of Mriver app, page and
// view nodes that replaces Ariver's.
package com.mpaas.mriver.integration;

import com.alibaba.ariver.app.api.ui.RVViewFactory;
import com.alibaba.ariver.app.proxy.RVAppFactory;
import com.alibaba.ariver.app.proxy.RVPageFactory;

public class MRCompFactory implements RVAppFactory, RVPageFactory, RVViewFactory {
}
