// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the app node of the node tree.
package com.alibaba.ariver.app;

import com.alibaba.ariver.app.api.App;

public abstract class AppNode implements App {
}
