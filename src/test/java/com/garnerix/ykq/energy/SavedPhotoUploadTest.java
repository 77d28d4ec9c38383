/*
 * Saves a reading offline with a local photo, attaches the work-bench fragment and waits until the
 * row's photo URL is filled. That URL must equal the path BackendStandIn recorded for the first
 * upload.
 */
package com.garnerix.ykq.energy;

import static com.garnerix.ykq.energy.EnergyTestSupport.ACCOUNT;
import static com.garnerix.ykq.energy.EnergyTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.house.fragment.HomeFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.server.BackendStandIn;

/** The work-bench's 10 s timer uploads the photos of readings saved offline and keeps their URLs. */
@RunWith(RobolectricTestRunner.class)
public class SavedPhotoUploadTest {

    @Before
    public void setUp() {
        EnergyTestSupport.signIn();
        EnergyTestSupport.downloadFromMenu();
    }

    @Test
    public void workbenchUploadsTheSavedReadingsPhoto() throws Exception {
        File photo = EnergyTestSupport.galleryPhoto();
        CheckMeterInfo saved = CheckMeterPresenter.getLatestWaitHandleTask("P001-E006", ACCOUNT);
        saved.setMeterQuantity("1400.0");
        saved.setPhotoPath(photo.getAbsolutePath());
        // State 3 is what an offline save leaves, as the reading-screen test asserts.
        saved.setState(3);
        CheckMeterPresenter.updateData(saved);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment2 workbench = new HomeFragment2();
        Bundle args = new Bundle();
        args.putString("account", ACCOUNT);
        workbench.setArguments(args);
        // commitNow attaches the fragment at once, so its timer is already running when the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workbench).commitNow();

        // EnergyTestSupport.until advances the main looper 100 ms on each poll, so the 10 s timer
        // fires after about 100 polls, at least 2 s of wall time with 20 ms sleeps, which is
        // within Await's 15 s.
        until("the photo URL", () -> CheckMeterPresenter.getById(saved.getId()).getPhotoUrl() != null);
        String stored = BackendStandIn.current().received("upload").get(0).get("path").getAsString();
        assertEquals(stored, CheckMeterPresenter.getById(saved.getId()).getPhotoUrl());
    }
}
