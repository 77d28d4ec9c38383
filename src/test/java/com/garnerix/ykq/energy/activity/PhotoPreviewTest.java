/*
 * Checks that tapping the first photo in CheckMeterActivity starts ImageViewActivity and that the
 * preview shows the image. In the first case a gallery file is picked into the latest pending task
 * of meter P001-E006, so the preview gets the file's absolute path and shows it at once. In the
 * second case a saved state-3 task, whose photo was uploaded, is opened, so the preview gets an
 * http or https URL ending in the stored photo URL. That image is only polled for, since it has to
 * be downloaded.
 */
package com.garnerix.ykq.energy.activity;

import static com.garnerix.ykq.energy.EnergyTestSupport.ACCOUNT;
import static com.garnerix.ykq.energy.EnergyTestSupport.startedActivity;
import static com.garnerix.ykq.energy.EnergyTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.fenritor.app.common.imageviewer.ImageViewActivity;
import com.garnerix.ykq.energy.EnergyTestSupport;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.house.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Tapping a reading photo previews it: a local file, and one the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {

    @Before
    public void setUp() {
        EnergyTestSupport.signIn();
        EnergyTestSupport.downloadFromMenu();
    }

    @Test
    public void localAndUploadedPhotosArePreviewed() throws Exception {
        File photo = EnergyTestSupport.galleryPhoto();
        // The reading screen is opened on the newest pending task of this meter for the signed-in
        // account.
        CheckMeterActivity reading = open(CheckMeterPresenter.getLatestWaitHandleTask("P001-E006", ACCOUNT));
        EnergyTestSupport.pickPhoto(reading, photo);
        ImageViewActivity local = preview(reading);
        assertEquals(photo.getAbsolutePath(), local.getIntent().getStringExtra("opt_data"));
        assertEquals("图片预览", ((TextView) local.findViewById(R.id.tv_title)).getText().toString());
        // A local file is already drawn once setup() returns.
        assertNotNull(((ImageView) local.findViewById(R.id.iv_bg)).getDrawable());

        // The first state-3 row for the account, that is, a saved reading with an uploaded photo.
        CheckMeterInfo saved = CheckMeterPresenter.getByAccountNoAndState(ACCOUNT, 3).get(0);
        ImageViewActivity uploaded = preview(open(saved));
        // The pattern allows either scheme and any host or path before the stored photo URL, which
        // must end the string.
        assertTrue(uploaded.getIntent().getStringExtra("opt_data").matches("https?://.*" + saved.getPhotoUrl()));
        // The remote image arrives asynchronously, so the test waits until the view has a
        // drawable.
        until("the downloaded photo", () -> ((ImageView) uploaded.findViewById(R.id.iv_bg)).getDrawable() != null);
    }

    private static CheckMeterActivity open(CheckMeterInfo task) {
        // CheckMeterActivity takes the task id as its "opt_data" extra.
        Intent intent = new Intent().putExtra("opt_data", task.getTaskId());
        return Robolectric.buildActivity(CheckMeterActivity.class, intent).setup().get();
    }

    private static ImageViewActivity preview(CheckMeterActivity reading) {
        RecyclerView photos = reading.findViewById(R.id.recyclerview);
        // A fixed 480×200 layout makes the photo list create its child views, so the first child
        // exists to be tapped.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 480, 200);
        EnergyTestSupport.tap(photos.getChildAt(0));
        // The tap only records the Intent it starts, so the preview is built from that Intent to
        // run it.
        Intent started = startedActivity(ImageViewActivity.class);
        return Robolectric.buildActivity(ImageViewActivity.class, started).setup().get();
    }
}
