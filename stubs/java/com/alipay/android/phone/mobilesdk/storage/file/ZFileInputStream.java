// Stand-in for the mPaaS storage SDK's file stream (com.alipay.android.phone.mobilesdk.storage.file, not served):
// a plain FileInputStream.
package com.alipay.android.phone.mobilesdk.storage.file;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ZFileInputStream extends FileInputStream {

    public ZFileInputStream(FileDescriptor fd) {
        super(fd);
    }

    public ZFileInputStream(File file) throws FileNotFoundException {
        super(file);
    }

    public ZFileInputStream(String path) throws FileNotFoundException {
        super(path);
    }
}
