// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): an app-package updater.
package com.alibaba.ariver.resource.api.appinfo;

public interface IAppUpdater {
}
