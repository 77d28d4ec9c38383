package com.fenritor.app.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The time watermark goes on a copy of the meter photo, at the photo's own size. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void watermarkedCopyKeepsTheSizeAndLeavesThePhoto() throws Exception {
        File photo = folder.newFile("meter.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        long photoLength = photo.length();

        File watermarked = BitmapUtil.AddTimeWatermark(photo);

        assertNotEquals(photo, watermarked);
        assertTrue(watermarked.exists());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(watermarked.getAbsolutePath(), options);
        assertEquals(320, options.outWidth);
        assertEquals(240, options.outHeight);
        assertEquals(photoLength, photo.length());
    }
}
