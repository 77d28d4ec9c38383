/*
 * Registers signature tests for image formats. Each test pairs a MIME type and extension with a
 * check on fixed bytes near the start of a file. The tests are added to the inherited fileTypes
 * list once, in the private constructor, and newInstance hands out one shared instance that
 * SingletonHolder creates lazily. Every test rejects null and any array too short for the highest
 * index it reads. TIFF and Canon CR2 share their first four bytes, so the TIFF test calls
 * isCanonCr2 to exclude CR2 data.
 */
package com.mpaas.mriver.jsapi.util.filetype;

public class ImageMatcher extends BaseMatcher {

    /**
     * Returns the same instance on every call despite the name; the JVM's class initialisation of
     * SingletonHolder makes its first creation thread-safe.
     */
    public static ImageMatcher newInstance() {
        return SingletonHolder.instance;
    }

    private ImageMatcher() {
        // Negative literals here and below are how Java writes byte values above 127, since byte
        // is signed.
        fileTypes.add(new FileType("image/jpeg", "jpg",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        // length > 2 guarantees that indexes 0 to 2 exist before they are read.
                        return buff != null && buff.length > 2 && buff[0] == -1 && buff[1] == -40 && buff[2] == -1;
                    }
                }));

        fileTypes.add(new FileType("image/jp2", "jp2",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        // Needs at least 13 bytes and compares every index from 0 to 12.
                        return buff != null && buff.length > 12 && buff[0] == 0 && buff[1] == 0 && buff[2] == 0
                                && buff[3] == 12 && buff[4] == 106 && buff[5] == 80 && buff[6] == 32
                                && buff[7] == 32 && buff[8] == 13 && buff[9] == 10 && buff[10] == -121
                                && buff[11] == 10 && buff[12] == 0;
                    }
                }));

        fileTypes.add(new FileType("image/png", "png",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        return buff != null && buff.length > 3 && (buff[0] == -119 && buff[1] == 80 && buff[2] == 78
                                && buff[3] == 71);
                    }
                }));

        fileTypes.add(new FileType("image/gif", "gif",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        return buff != null && (buff.length > 2 && buff[0] == 71 && buff[1] == 73 && buff[2] == 70);
                    }
                }));

        fileTypes.add(new FileType("image/webp", "webp",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        // Only bytes 8 to 11 are compared, so the first 8 bytes may hold anything;
                        // length > 11 keeps index 11 in range.
                        return buff != null && (buff.length > 11 && buff[8] == 87 && buff[9] == 69 && buff[10] == 66 && buff[11] == 80);
                    }
                }));

        fileTypes.add(new FileType("image/x-canon-cr2", "cr2",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        // Shares isCanonCr2 with the TIFF test below, which negates it, so data
                        // matching this test never matches TIFF.
                        return isCanonCr2(buff);
                    }
                }));

        fileTypes.add(new FileType("image/tiff", "tif",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {

                        // Accepts either of the two four-byte prefixes that isCanonCr2 also
                        // checks, then rejects any data that isCanonCr2 accepts. Arrays under 11
                        // bytes are rejected outright.
                        return buff != null && (buff.length > 10 &&
                                ((buff[0] == 73 && buff[1] == 73 && buff[2] == 42 && buff[3] == 0) ||
                                        (buff[0] == 77 && buff[1] == 77 && buff[2] == 0 && buff[3] == 42))
                                && !isCanonCr2(buff));
                    }
                }));

        fileTypes.add(new FileType("image/bmp", "bmp",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        // Compares just two bytes, fewer than any other test here, so unrelated
                        // data matches it more easily.
                        return buff != null && (buff.length > 1 && buff[0] == 66 && buff[1] == 77);
                    }
                }));

        fileTypes.add(new FileType("image/vnd.ms-photo", "jxr",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        // The first two bytes equal the first two of one TIFF prefix, but index 2
                        // differs from the TIFF value, so the two tests never overlap.
                        return buff != null && buff.length > 2 && buff[0] == 73 && buff[1] == 73 && buff[2] == -68;
                    }
                }));

        fileTypes.add(new FileType("image/vnd.adobe.photoshop", "psd",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        return buff != null && (buff.length > 3 &&
                                buff[0] == 56 && buff[1] == 66 &&
                                buff[2] == 80 && buff[3] == 83);
                    }
                }));

        fileTypes.add(new FileType("image/vnd.microsoft.icon", "ico",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        return buff != null && (buff.length > 3 && buff[0] == 0 && buff[1] == 0 && buff[2] == 1 && buff[3] == 0);
                    }
                }));

        fileTypes.add(new FileType("image/vnd.dwg", "dwg",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        return buff != null && (buff.length > 3 &&
                                buff[0] == 65 && buff[1] == 67 &&
                                buff[2] == 49 && buff[3] == 48);
                    }
                }));

        fileTypes.add(new FileType("image/x-exr", "exr",
                new FileType.IFileTypeMatcher() {
                    @Override
                    public boolean matcher(byte[] buff) {
                        return buff != null && (buff.length > 3 &&
                                buff[0] == 118 && buff[1] == 47 &&
                                buff[2] == 49 && buff[3] == 1);
                    }
                }));
    }

    /**
     * True for arrays of at least 11 bytes that start with one of the two TIFF prefixes and hold
     * three fixed values at indexes 8 to 10.
     */
    private static boolean isCanonCr2(byte[] buff) {
        return buff != null &&
                (buff.length > 10 &&
                        (((buff[0] == 73 && buff[1] == 73 && buff[2] == 42 && buff[3] == 0) ||
                                (buff[0] == 77 && buff[1] == 77 && buff[2] == 0 && buff[3] == 42))
                                && buff[8] == 67 && buff[9] == 82 && buff[10] == 2));
    }

    /**
     * This holder class is loaded only when newInstance first reads instance, so the matcher list
     * is built on first use.
     */
    private static class SingletonHolder {
        private static final ImageMatcher instance = new ImageMatcher();
    }
}
