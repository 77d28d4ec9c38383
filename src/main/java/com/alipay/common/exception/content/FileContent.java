/*
 * Content backed by a file path, whose compose copies the file's bytes into the stream. The
 * two-argument constructor uses the name as the tag too.
 */
package com.alipay.common.exception.content;

import java.io.FileInputStream;
import java.io.OutputStream;

public class FileContent extends ContentEmpty {
    private String mPath;
    private String mName;
    private String mTag;

    public FileContent(String name, String path) {
        this(name, name, path);
    }

    public FileContent(String name, String tag, String path) {
        mPath = path;
        mName = name;
        mTag = tag;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public String getName() {
        // A null name falls back to the empty name from ContentEmpty.
        return mName == null ? super.getName() : mName;
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public void compose(OutputStream stream) throws Exception {
        FileInputStream input = new FileInputStream(mPath);
        // finally closes the file even when copying throws, and the exception still propagates to
        // the caller.
        try {
            compose(input, stream);
        } finally {
            input.close();
        }
    }
}
