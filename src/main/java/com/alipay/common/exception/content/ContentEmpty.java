/*
 * Default content that writes nothing, has an empty name and uses a dashed separator, so
 * subclasses override only what they need. Its static compose copies an input stream to an output
 * stream in 2048-byte chunks until the end of the stream.
 */
package com.alipay.common.exception.content;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ContentEmpty implements IContent {
    private static final String EMPTY_NAME = "";
    private static final String CONTENT_SEPARATOR = "--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---";

    public static void compose(InputStream input, OutputStream output) throws IOException {
        byte[] b = new byte[2048];
        int size;

        // read returns -1 at end of stream. A zero-length read writes nothing and loops again. The
        // input is not closed here.
        while ((size = input.read(b, 0, b.length)) >= 0) {
            output.write(b, 0, size);
        }
    }

    @Override
    public void compose(OutputStream stream) throws Exception {
    }

    @Override
    public String getName() {
        return EMPTY_NAME;
    }

    @Override
    public String getSeparator() {
        return CONTENT_SEPARATOR;
    }
}
