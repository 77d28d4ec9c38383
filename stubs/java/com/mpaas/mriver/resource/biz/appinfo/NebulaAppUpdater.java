// Stand-in for the Mriver resource module's updater (com.mpaas.mriver.resource.biz, not public): there is no
// mini-program package server here, so it updates nothing.
package com.mpaas.mriver.resource.biz.appinfo;

import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;

public class NebulaAppUpdater implements IAppUpdater {
}
