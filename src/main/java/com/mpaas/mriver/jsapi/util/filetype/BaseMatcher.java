package com.mpaas.mriver.jsapi.util.filetype;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the file-type matchers: subclasses fill fileTypes; the first type whose matcher accepts the
 * leading bytes is the file's type.
 */
public class BaseMatcher {

    protected final List<FileType> fileTypes = new ArrayList<>();

    public FileType match(byte[] buff) {
        for (FileType fileType : fileTypes) {
            if (fileType.matcher.matcher(buff)) {
                return fileType;
            }
        }
        return null;
    }
}
