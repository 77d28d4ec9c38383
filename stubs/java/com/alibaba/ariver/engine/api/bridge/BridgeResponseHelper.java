// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): answers a JS-API call on behalf of an
// interceptor.
package com.alibaba.ariver.engine.api.bridge;

public class BridgeResponseHelper {
}
