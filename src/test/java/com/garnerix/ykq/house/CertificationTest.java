/*
 * Follows three certification routes up to the licence failure: the ID scan from the mine tab for
 * an unverified user, the white-listed 实名认证 entry in the workbench grid, and face clock-in started
 * straight from an intent. Each test takes the started intent, builds the target activity from it
 * and hands it to assertStopsOnTheLicence. That helper checks the error dialog's message and that
 * its negative button finishes the screen. The server starts before each test, and WorkbenchTest
 * closes the screens after it.
 */
package com.garnerix.ykq.house;

import static com.garnerix.ykq.house.WorkbenchTest.nextStarted;
import static com.garnerix.ykq.house.WorkbenchTest.opened;
import static com.garnerix.ykq.house.WorkbenchTest.row;
import static com.garnerix.ykq.house.WorkbenchTest.tap;
import static com.garnerix.ykq.house.WorkbenchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.house.fragment.MineFragment;
import com.garnerix.ykq.house.presenter.HomePresenter;
import com.garnerix.ykq.mine.core.ui.PortraitScanActivity;
import com.sensetime.liveness.silent.FaceKaoQingActivity;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendStandIn;

/**
 * The ID-card scan, the white-listed certification route and the face clock-in, all of which
 * stop where the SenseTime SDK refuses its licence (no key is made).
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void setUp() throws Exception {
        WorkbenchTest.startStandIn();
    }

    @After
    public void tearDown() {
        WorkbenchTest.closeScreens();
    }

    @Test
    public void anUncertifiedUserScansTheIdCardWhichStopsOnTheLicence() {
        CommonApplication app = CommonApplication.getInstance();
        SharedPreferencesUtils.setParam(app, "account", "zhangsan");
        // isVerify "0" marks the user as uncertified, and that is what puts the ID scan in the
        // first column.
        SPUtils.put(app, "isVerify", "0");
        // With camera and storage granted in advance, no permission request can stand between the
        // tap and the started scan.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity host = opened(Robolectric.buildActivity(AppCompatActivity.class).setup()).get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        RecyclerView columns = mine.requireView().findViewById(R.id.column_rv);
        // The columns arrive asynchronously, and tapping row 0 before the adapter fills would find
        // no row.
        Await.until("the mine tab's columns", () -> columns.getAdapter().getItemCount() > 0);

        tap(row(columns, 0));
        Intent scan = nextStarted();
        assertEquals(PortraitScanActivity.class.getName(), scan.getComponent().getClassName());
        // getIntExtra falls back to 0, so reading 1 proves the extra was actually set.
        assertEquals(1, scan.getIntExtra("extra_scan_side", 0));

        // The ID scan stops with the invalid-licence message, while the two liveness screens below
        // stop with licence-file-not-found.
        assertStopsOnTheLicence(opened(Robolectric.buildActivity(PortraitScanActivity.class, scan).setup()).get(),
                com.sensetime.sample.common.silent.R.string.common_error_license_invalid);
        assertNull(nextStarted());
        // Nothing else starts after the failure, and no idCardType is saved, so the empty default
        // comes back.
        assertEquals("", SPUtils.get(app, "idCardType", ""));
    }

    @Test
    public void aWhiteListedUserGoesStraightToLivenessWhichStopsOnTheLicence() {
        // kaoqingWhite is static; resetting it means the wait below sees the value set by this
        // screen's request, not one left from before.
        HomePresenter.kaoqingWhite = false;
        SPUtils.put(CommonApplication.getInstance(), "isVerify", "0");
        RecyclerView grid = WorkbenchTest.open("lisi", "李四", "示例广场物业服务中心").getView()
                .findViewById(R.id.recycler_view_often_use);
        // The tap must wait for both conditions: the grid needs a second entry, and the white-list
        // reply must already be in.
        Await.until("the 常用 grid and the white list", () -> grid.getAdapter().getItemCount() > 1 && HomePresenter.kaoqingWhite);
        assertEquals("实名认证", texts(grid, R.id.tv_name).get(1));

        tap(row(grid, 1));
        Intent liveness = nextStarted();
        // A white-listed user goes straight to liveness, with no ID scan first.
        assertEquals(SilentLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        assertEquals("onlyVerify", liveness.getStringExtra("KEY_CERTIFICATION_STATUS"));

        assertStopsOnTheLicence(opened(Robolectric.buildActivity(SilentLivenessActivity.class, liveness).setup()).get(),
                com.sensetime.sample.common.silent.R.string.common_error_license_file_not_found);
    }

    @Test
    public void faceClockInStopsOnTheLicence() {
        // Face clock-in takes the punch place from extras: coordinates, place id, project name,
        // address and a JSON array of exception apps, empty here.
        Intent intent = new Intent(CommonApplication.getInstance(), FaceKaoQingActivity.class).setAction("location")
                .putExtra("latitude", 31.2305).putExtra("longitude", 121.4738).putExtra("placeId", 1)
                .putExtra("projectName", "示例花园").putExtra("addr", "上海市黄浦区示例路1号").putExtra("exceptionApps", "[]");
        assertStopsOnTheLicence(opened(Robolectric.buildActivity(FaceKaoQingActivity.class, intent).setup()).get(),
                com.sensetime.sample.common.silent.R.string.common_error_license_file_not_found);
        // Stopping at the licence means no clock-in is ever sent.
        assertTrue(BackendStandIn.current().received("clockIn").isEmpty());
    }

    /** The SDK's licence check fails: the error dialog says so, and 退出 closes the screen. */
    private static void assertStopsOnTheLicence(Activity screen, int noticeId) {
        // idle lets the screen run its licence check and post the error dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog is taken to be the error dialog; any dialog shown after it would break
        // the cast or the text check.
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected text comes from the screen's own string resources, so it matches whatever
        // resources the screen resolves.
        String notice = screen.getString(noticeId);
        assertEquals(notice, ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle again, so the finish triggered by the click is processed before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
