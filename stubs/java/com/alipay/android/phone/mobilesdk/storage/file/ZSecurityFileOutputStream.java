// Stand-in for the mPaaS storage SDK's encrypted file stream (com.alipay.android.phone.mobilesdk.storage.file, not
// served). The SecurityGuard cipher is not available here, so the bytes pass through unchanged.
package com.alipay.android.phone.mobilesdk.storage.file;

import android.content.ContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;

public class ZSecurityFileOutputStream extends FileOutputStream {

    public ZSecurityFileOutputStream(File file, ContextWrapper context) throws FileNotFoundException {
        super(file);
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
