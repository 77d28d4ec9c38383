// Stand-in for the mPaaS bundle framework (com.alipay.mpaas.bundle, not served): the base of its archive handlers.
package com.alipay.mpaas.bundle.zip;

public class ZipHandler {
}
