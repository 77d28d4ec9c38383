/*
 * Wraps a minidump file as report content that writes the file's raw bytes only when a path is
 * set, with an empty name and no separator.
 */
package com.alipay.common.exception.breakpad;

import android.text.TextUtils;

import com.alipay.common.exception.content.FileContent;

import java.io.OutputStream;

public class MinidumpFile extends FileContent {
    public MinidumpFile(String path) {
        super("Minidump", path);
    }

    @Override
    public void compose(OutputStream stream) throws Exception {
        // A null or empty path means there is no dump, so nothing is written rather than letting
        // FileContent try to open the path.
        if (!TextUtils.isEmpty(getPath())) {
            super.compose(stream);
        }
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getSeparator() {
        return "";
    }
}
