// Stand-in for the mPaaS file SDK's provider contract (com.alipay.mobile.file, not served).
package com.alipay.mobile.file;

public interface IFileProvider {
}
