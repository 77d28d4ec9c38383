package com.sensetime.sample.common.idcard.quality;

import android.graphics.Bitmap;

/**
 * Process-wide holder for the front and back card bitmaps passed between screens. The nested
 * holder class creates the single instance the first time getInstance is called. Each setter
 * recycles the bitmap it is replacing unless the new value is the same object, so setting null
 * recycles the stored image and clears it.
 */
public final class ResultImageHelper {
    private ResultImageHelper () {

    }

    public static ResultImageHelper getInstance() {
        return ResultImageHelper.InstanceHelper.INSTANCE;
    }

    public static class InstanceHelper {
        private static final ResultImageHelper INSTANCE = new ResultImageHelper();
    }

    private Bitmap mBackImage;
    private Bitmap mFrontImage;

    public Bitmap getBackImage() {
        return mBackImage;
    }

    public void setBackImage(final Bitmap backImage) {
        // The identity check keeps a bitmap from being recycled when the same object is stored
        // again.
        if (mBackImage != null && mBackImage != backImage) {
            mBackImage.recycle();
        }
        mBackImage = backImage;
    }

    public Bitmap getFrontImage() {
        return mFrontImage;
    }

    public void setFrontImage(final Bitmap frontImage) {
        if (mFrontImage != null && mFrontImage != frontImage) {
            mFrontImage.recycle();
        }
        mFrontImage = frontImage;
    }
}
