// Stand-in for the Cube card engine (com.antfin.cube, not public): Cube view tools. Without the engine there is no
// page content to capture.
package com.antfin.cube.cubecore.api;

import android.graphics.Bitmap;

import java.util.Map;

public final class CKTools {

    /** The outcome of a capture. */
    public static final class CKCaptureResult {
        private final Bitmap bitmap;

        CKCaptureResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private CKTools() {
    }

    public static CKCaptureResult capture(CKView view, String captureType, Map<String, Object> options) {
        return new CKCaptureResult(null);
    }
}
