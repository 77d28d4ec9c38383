// Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): a node of the page tree.
package com.alipay.mobile.h5container.api;

public interface H5CoreNode {
}
