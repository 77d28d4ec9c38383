// Stand-in for the Ariver integration of mPaaS (com.alibaba.ariver, not public): the server-side record of a
// started app, handed to the start proxies.
package com.alibaba.ariver.integration.ipc.server;

public class RVAppRecord {
}
