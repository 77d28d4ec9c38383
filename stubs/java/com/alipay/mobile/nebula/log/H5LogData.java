// Stand-in for the Nebula container's log record (com.alipay.mobile.nebula.log, not public): the MyWeb adapter's
// H5LogData (same members) under Nebula's name.
package com.alipay.mobile.nebula.log;

public class H5LogData extends com.alipay.mywebview.adapter.H5LogData {

    protected H5LogData(String seedId) {
        super(seedId);
    }
}
