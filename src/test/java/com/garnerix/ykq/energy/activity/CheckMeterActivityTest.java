/*
 * Drives CheckMeterActivity as a user would: it types into fields, picks the gallery photo set up
 * in setUp, taps save or submit, then checks toasts, dialogs, the requests BackendStandIn received
 * and the rows CheckMeterPresenter reads back. Each test starts signed in with the tasks
 * downloaded. A subscriber on the default EventBus collects CheckMeterDataChangeEvents so tests
 * can count and inspect them. Private screen fields, such as the photo path and URL, are read by
 * reflection.
 */
package com.garnerix.ykq.energy.activity;

import static com.garnerix.ykq.energy.EnergyTestSupport.ACCOUNT;
import static com.garnerix.ykq.energy.EnergyTestSupport.assertShownBelowHead;
import static com.garnerix.ykq.energy.EnergyTestSupport.findText;
import static com.garnerix.ykq.energy.EnergyTestSupport.tap;
import static com.garnerix.ykq.energy.EnergyTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;


import com.exam.commonbiz.event.CheckMeterDataChangeEvent;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.fenritor.app.common.application.CommonApplication;
import com.garnerix.ykq.energy.EnergyTestSupport;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.house.R;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Reading a meter: the checks, the photo from the album, save offline and submit. */
@RunWith(RobolectricTestRunner.class)
public class CheckMeterActivityTest {

    /**
     * onCheckMeterDataChange fills this in arrival order; each test instance gets a new list.
     */
    private final List<CheckMeterDataChangeEvent> changes = new ArrayList<>();
    private File photo;

    @Before
    public void setUp() throws Exception {
        EnergyTestSupport.signIn();
        EnergyTestSupport.downloadFromMenu();
        photo = EnergyTestSupport.galleryPhoto();
        // Registered after the download, so nothing posted during it is counted; the default bus
        // outlives the test, hence the unregister in tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCheckMeterDataChange(CheckMeterDataChangeEvent event) {
        changes.add(event);
    }

    @Test
    public void readingWithAPhotoIsSubmitted() throws Exception {
        // The meter task id is read before the screen opens and is used after submit to find the
        // stored rows.
        String meterTaskId = task("P001-E006").getMeterTaskId();
        CheckMeterActivity screen = open("P001-E006");
        assertShownBelowHead(screen, R.id.tv_up);
        // The checks run in order: an empty reading is refused first, then a missing photo, each
        // with its own toast.
        tap(screen, R.id.tv_submit);
        assertEquals("抄表数不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_meter, "1400");
        tap(screen, R.id.tv_submit);
        assertEquals("拍照不能为空", ShadowToast.getTextOfLatestToast());

        pickPhoto(screen);
        // Waits until the screen holds the uploaded photo's URL, which the submitted reading must
        // carry.
        until("the photo upload", () -> field(screen, "mCurrentPhotoUrl") != null);
        tap(screen, R.id.tv_submit);
        until("the reading to be accepted", screen::isFinishing);

        JsonObject sent = stubs.server.BackendStandIn.current().received("reading").get(0);
        // The typed 1400 is sent as the decimal text 1400.0.
        assertEquals("1400.0", sent.get("meterQuantity").getAsString());
        assertEquals(field(screen, "mCurrentPhotoUrl"), sent.get("photoUrl").getAsString());
        // After a submit the stored row has state 1, against 3 for an offline save.
        assertEquals(1, CheckMeterPresenter.getByMeterTaskId(meterTaskId).get(0).getState().intValue());
        assertEquals(1, changes.get(0).type);
    }

    @Test
    public void theCameraWritesThePhotoThroughTheAppsOwnProvider() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers an activity that resolves ACTION_IMAGE_CAPTURE, so the screen finds a camera
        // to start.
        shadowOf(CommonApplication.getInstance().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        CheckMeterActivity screen = open("P001-E006");
        EnergyTestSupport.choosePhotoSource(screen, "拍照");

        // Android 7 and later end the app when a file: Uri leaves it: the camera gets the app's content: Uri.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.garnerix.ykq.fileprovider", output.getScheme() + "://" + output.getAuthority());
        // Plays the camera's part by writing the photo to the file path the screen keeps in
        // mCurrentPhotoPath.
        Files.copy(photo.toPath(), new File((String) field(screen, "mCurrentPhotoPath")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Returns RESULT_OK with no data Intent, so the screen must take the photo from its own
        // path.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        until("the photo upload", () -> field(screen, "mCurrentPhotoUrl") != null);
    }

    @Test
    public void offlineReadingIsSavedLocally() throws Exception {
        ConnectivityManager network = (ConnectivityManager) CommonApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen treats the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        CheckMeterInfo task = task("P001-E006");
        CheckMeterActivity screen = open("P001-E006");
        type(screen, R.id.edt_meter, "1400");
        pickPhoto(screen);

        tap(screen, R.id.tv_submit);
        // Offline, submit is refused with a toast that asks for a local save instead.
        assertEquals("当前网络不可用，请先保存到本地", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.tv_save);
        until("the page to close", screen::isFinishing);

        // Expects one row for the task with state 3, the typed reading, the local photo path and
        // no URL because nothing was uploaded, plus exactly one change event.
        List<CheckMeterInfo> saved = CheckMeterPresenter.getByMeterTaskId(task.getMeterTaskId());
        assertEquals(1, saved.size());
        assertEquals(3, saved.get(0).getState().intValue());
        assertEquals("1400.0", saved.get(0).getMeterQuantity());
        assertNotNull(saved.get(0).getPhotoPath());
        assertNull(saved.get(0).getPhotoUrl());
        assertEquals(1, changes.size());
    }

    @Test
    public void checksStopTheReading() throws Exception {
        ConnectivityManager network = (ConnectivityManager) CommonApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // Takes the account's first state-0 task whose taskId CheckMeterPresenter reports as
        // overdue, so the seed data must hold one.
        CheckMeterInfo overdue = CheckMeterPresenter.getByAccountNoAndState(ACCOUNT, 0).stream()
                .filter(row -> CheckMeterPresenter.checkTaskOverDuration(row.getTaskId())).findFirst().get();
        CheckMeterActivity late = start(overdue.getTaskId());
        type(late, R.id.edt_meter, "5000");
        // An overdue task is refused at save, before any photo is chosen.
        tap(late, R.id.tv_save);
        assertEquals("任务已超时，禁止提交", ShadowToast.getTextOfLatestToast());

        CheckMeterActivity sharedMeter = open("P001-E012");
        type(sharedMeter, R.id.edt_meter, "1448");
        pickPhoto(sharedMeter);
        tap(sharedMeter, R.id.tv_save);
        // For meter P001-E012, a reading of 1448 with a photo still stops at the toast asking for
        // an abnormal reason.
        assertEquals("请选择异常原因", ShadowToast.getTextOfLatestToast());

        CheckMeterActivity screen = open("P001-E006");
        type(screen, R.id.edt_meter, "1500");
        pickPhoto(screen);
        // On P001-E006 a reading of 1500 first needs a remark; with one, save opens a dialog
        // asking to confirm usage more than 20% above the previous period.
        tap(screen, R.id.tv_save);
        assertEquals("请填写备注说明", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edt_remark, "新增商户用电");
        tap(screen, R.id.tv_save);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本期用量 > 环比数20%，\n 是否确认提交？"));

        type(screen, R.id.edt_meter, "1200");
        // Entering 1200 makes the ll_data_old section visible, and save then asks for the old
        // meter's photo.
        assertTrue(screen.findViewById(R.id.ll_data_old).isShown());
        tap(screen, R.id.tv_save);
        assertEquals("原仪表照片不能为空", ShadowToast.getTextOfLatestToast());
    }

    private static CheckMeterInfo task(String meterId) {
        return CheckMeterPresenter.getLatestWaitHandleTask(meterId, ACCOUNT);
    }

    private static CheckMeterActivity open(String meterId) {
        return start(task(meterId).getTaskId());
    }

    private static CheckMeterActivity start(int taskId) {
        // The screen finds its task through the int extra opt_data.
        Intent intent = new Intent().putExtra("opt_data", taskId);
        return Robolectric.buildActivity(CheckMeterActivity.class, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Idles after setText so work posted by the field's listeners runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickPhoto(CheckMeterActivity screen) {
        EnergyTestSupport.pickPhoto(screen, photo);
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field declared in a
            // superclass surfaces as an IllegalStateException.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
