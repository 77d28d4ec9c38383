package com.mpaas.mriver.jsapi.util.filetype;

/**
 * A file type (MIME type and extension) recognised by a matcher over the file's leading bytes.
 */
public class FileType {

    public interface IFileTypeMatcher {
        boolean matcher(byte[] buff);
    }

    public final String mimeType;

    public final String extension;

    public final IFileTypeMatcher matcher;

    public FileType(String mimeType, String extension, IFileTypeMatcher matcher) {
        this.mimeType = mimeType;
        this.extension = extension;
        this.matcher = matcher;
    }
}
