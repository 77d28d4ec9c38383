/*
 * Checks where CheckMeterActivity.uploadFile writes an upload's local path and returned URL when
 * the second argument selects photo slot 2 (original meter) or 3 (new meter). The activity is
 * built but never started, so the private fields that uploadFile reads are planted by reflection
 * through set(). The first test passes successful responses and checks the CheckMeterInfo fields.
 * The second passes null, which stands for a failed upload, and reads the activity's slot-2 URL
 * field back by reflection.
 */
package com.garnerix.ykq.energy.activity;

import static org.junit.Assert.assertEquals;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.garnerix.ykq.energy.adapter.CheckMeterPhotoAdapter;
import com.garnerix.ykq.energy.bean.UploadFileResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * An uploaded original-meter or new-meter photo keeps its local path in its own slot, not in the reading photo's; a
 * failed upload falls back to that slot's own local path.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckMeterActivityUploadTest {

    @Test
    public void meterPhotoUploadsKeepTheirOwnLocalPaths() throws Exception {
        // get() without setup() never runs onCreate, so every field uploadFile relies on has to be
        // set by hand below.
        CheckMeterActivity activity = Robolectric.buildActivity(CheckMeterActivity.class).get();
        CheckMeterInfo task = new CheckMeterInfo();
        // The reading photo's path is set first so that the check at the end can show that neither
        // slot upload overwrote it.
        task.setPhotoPath("/photos/reading.jpg");
        set(activity, "mCheckMeterInfo", task);
        set(activity, "mCurrentPhotoPath2", "/photos/original.jpg");
        set(activity, "mCurrentPhotoPath3", "/photos/new.jpg");

        // The first argument is 0 and the second picks the slot. Each response carries only a
        // path, which the test expects back as the slot's URL.
        activity.uploadFile(0, 2, uploaded("upload/original.jpg"));
        activity.uploadFile(0, 3, uploaded("upload/new.jpg"));

        assertEquals("/photos/reading.jpg", task.getPhotoPath());
        assertEquals("/photos/original.jpg", task.getOriginalPhotoPath());
        assertEquals("upload/original.jpg", task.getOriginalPhotoUrl());
        assertEquals("/photos/new.jpg", task.getNewPhotoPath());
        assertEquals("upload/new.jpg", task.getNewPhotoUrl());
    }

    @Test
    public void aFailedMeterPhotoUploadFallsBackToItsOwnLocalPath() throws Exception {
        CheckMeterActivity activity = Robolectric.buildActivity(CheckMeterActivity.class).get();
        CheckMeterInfo original = new CheckMeterInfo();
        original.setOriginalPhotoPath("/photos/original.jpg");
        CheckMeterPhotoAdapter photos = new CheckMeterPhotoAdapter(0, 2);
        // The adapter holds one row whose original-photo path is the expected fallback. List.of
        // returns an immutable list, so the adapter is given a mutable ArrayList copy.
        photos.setNewData(new ArrayList<>(List.of(original)));
        set(activity, "mCheckMeterPhotoAdapter2", photos);

        // A null response takes the failure branch, which reads the local path from the slot-2
        // adapter planted above.
        activity.uploadFile(0, 2, null);

        Field url = CheckMeterActivity.class.getDeclaredField("mCurrentPhotoUrl2");
        url.setAccessible(true);
        assertEquals("/photos/original.jpg", url.get(activity));
    }

    /**
     * Builds a response with only the path field set, the one field uploadFile is shown to use
     * here.
     */
    private static UploadFileResponse uploaded(String path) {
        UploadFileResponse response = new UploadFileResponse();
        response.path = path;
        return response;
    }

    /**
     * getDeclaredField sees only fields declared on the target's own runtime class, not inherited
     * ones, so each name must be declared by CheckMeterActivity itself.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
