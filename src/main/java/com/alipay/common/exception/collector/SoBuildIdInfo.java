/*
 * Lists every .so file under the app's data directory and its native library directory, together
 * with the ELF build-id note read from each one. compose walks both roots recursively and writes
 * one "path: id" line per library, or "(no build id)" when reading fails.
 */
package com.alipay.common.exception.collector;

import android.content.Context;
import android.os.Build;

import com.alipay.common.exception.content.ContentBase;
import com.alipay.common.exception.elf.ElfReader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class SoBuildIdInfo extends ContentBase {
    private Context mContext;

    public SoBuildIdInfo(Context context) {
        // Only the application context is stored, so the caller's context is not held.
        mContext = context.getApplicationContext();
    }

    private void readSoBuildId(OutputStream stream, File file) throws IOException {
        final StringBuilder builder = new StringBuilder();
        builder.append(file.getAbsolutePath()).append(": ");
        // Any exception while opening or parsing the file falls back to the marker text, so one
        // unreadable library does not stop the listing.
        try {
            ElfReader reader = new ElfReader(file);
            reader.readSection(builder, reader.section(".note.gnu.build-id"));
        } catch (Exception ignore) {
            builder.append("(no build id)");
        }
        builder.append('\n');
        stream.write(builder.toString().getBytes());
    }

    private void listAllFiles(OutputStream stream, File root) throws Exception {
        if (root == null || !root.exists()) {
            return;
        }
        if (root.isDirectory()) {
            // listFiles returns null on an I/O error, and requireNonNull then throws, which aborts
            // the whole compose.
            for (File file : Objects.requireNonNull(root.listFiles())) {
                listAllFiles(stream, file);
            }
        } else if (root.getCanonicalPath().endsWith(".so")) {
            readSoBuildId(stream, root);
        }
    }

    @Override
    public void compose(OutputStream stream) throws Exception {
        // getDataDir exists from N onward. Before that, the parent of the files directory serves
        // as the data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            listAllFiles(stream, mContext.getDataDir());
        } else {
            listAllFiles(stream, mContext.getFilesDir().getParentFile());
        }
        listAllFiles(stream, new File(mContext.getApplicationInfo().nativeLibraryDir));
    }

    @Override
    public String getTag() {
        return "solib build id";
    }
}
