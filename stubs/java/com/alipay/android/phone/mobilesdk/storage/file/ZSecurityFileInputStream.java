// Stand-in for the mPaaS storage SDK's encrypted file stream (com.alipay.android.phone.mobilesdk.storage.file, not
// served). The SecurityGuard cipher is not available here, so the bytes pass through unchanged.
package com.alipay.android.phone.mobilesdk.storage.file;

import android.content.ContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;

public class ZSecurityFileInputStream extends FileInputStream {

    public ZSecurityFileInputStream(File file, ContextWrapper context) throws FileNotFoundException {
        super(file);
    }

    /** Skips without a checked exception, as the SDK's stream does. */
    @Override
    public long skip(long byteCount) {
        try {
            return super.skip(byteCount);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Answers without a checked exception, as the SDK's stream does. */
    @Override
    public int available() {
        try {
            return super.available();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
