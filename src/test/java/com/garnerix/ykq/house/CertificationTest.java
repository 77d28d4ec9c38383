package com.garnerix.ykq.house;

import static com.garnerix.ykq.house.WorkbenchTest.nextStarted;
import static com.garnerix.ykq.house.WorkbenchTest.opened;
import static com.garnerix.ykq.house.WorkbenchTest.row;
import static com.garnerix.ykq.house.WorkbenchTest.tap;
import static com.garnerix.ykq.house.WorkbenchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.house.presenter.HomePresenter;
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
 * J17 and J19: the white-listed certification route and the face clock-in, both of which stop where the
 * SenseTime SDK refuses its licence (no key is made).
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
    public void aWhiteListedUserGoesStraightToLivenessWhichStopsOnTheLicence() {
        HomePresenter.kaoqingWhite = false;
        SPUtils.put(CommonApplication.getInstance(), "isVerify", "0");
        RecyclerView grid = WorkbenchTest.open("lisi", "李四", "示例广场物业服务中心").getView()
                .findViewById(R.id.recycler_view_often_use);
        Await.until("the 常用 grid and the white list", () -> grid.getAdapter().getItemCount() > 1 && HomePresenter.kaoqingWhite);
        assertEquals("实名认证", texts(grid, R.id.tv_name).get(1));

        tap(row(grid, 1));
        Intent liveness = nextStarted();
        assertEquals(SilentLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        assertEquals("onlyVerify", liveness.getStringExtra("KEY_CERTIFICATION_STATUS"));

        assertStopsOnTheLicence(opened(Robolectric.buildActivity(SilentLivenessActivity.class, liveness).setup()).get());
    }

    @Test
    public void faceClockInStopsOnTheLicence() {
        Intent intent = new Intent(CommonApplication.getInstance(), FaceKaoQingActivity.class).setAction("location")
                .putExtra("latitude", 31.2305).putExtra("longitude", 121.4738).putExtra("placeId", 1)
                .putExtra("projectName", "示例花园").putExtra("addr", "上海市黄浦区示例路1号").putExtra("exceptionApps", "[]");
        assertStopsOnTheLicence(opened(Robolectric.buildActivity(FaceKaoQingActivity.class, intent).setup()).get());
        assertTrue(BackendStandIn.current().received("clockIn").isEmpty());
    }

    /** The SDK's licence check fails: the error dialog says so, and 退出 closes the screen. */
    private static void assertStopsOnTheLicence(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        String notice = screen.getString(com.sensetime.sample.common.silent.R.string.common_error_license_file_not_found);
        assertEquals(notice, ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
