// Stand-in for the Nebula container's page implementation (com.alipay.mobile.nebulacore, not public).
package com.alipay.mobile.nebulacore.core;

import com.alipay.mobile.h5container.api.H5Page;

public class H5PageImpl extends H5Page {
}
