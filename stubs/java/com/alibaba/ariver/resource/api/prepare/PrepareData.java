// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): what preparing an app gathered.
package com.alibaba.ariver.resource.api.prepare;

public class PrepareData {
}
