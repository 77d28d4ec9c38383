// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): one plug-in to ask the package
// server about.
package com.alibaba.ariver.resource.api.appinfo;

public class UpdatePluginParam {
}
