// Stand-in for the mPaaS bundle framework (com.alipay.mpaas.bundle, not served): the record of an unpacked archive.
package com.alipay.mpaas.bundle.record;

public class ZipFileRecord {
}
