// Stand-in for the mPaaS storage SDK's file stream (com.alipay.android.phone.mobilesdk.storage.file, not served):
// a plain FileOutputStream.
package com.alipay.android.phone.mobilesdk.storage.file;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;

public class ZFileOutputStream extends FileOutputStream {

    public ZFileOutputStream(FileDescriptor fd) {
        super(fd);
    }

    public ZFileOutputStream(File file) throws FileNotFoundException {
        super(file);
    }

    public ZFileOutputStream(String path) throws FileNotFoundException {
        super(path);
    }

    public ZFileOutputStream(File file, boolean append) throws FileNotFoundException {
        super(file, append);
    }

    public ZFileOutputStream(String path, boolean append) throws FileNotFoundException {
        super(path, append);
    }

    /** Closes without a checked exception, as the SDK's stream does. */
    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
