/*
 * Drives MapFragment inside a plain host activity with a signed-in session. Each test hands it
 * location fixes by calling onLocationChanged directly, then checks which punch buttons become
 * clickable, what the punch dialog shows and which clockIn requests the BackendStandIn server
 * logged. Point loading and the distance check finish asynchronously, so the tests poll with
 * Await.until while they advance the main looper. open must run before fix, because fix needs the
 * attached fragment. setUp starts the server, clears the static banners and turns location on, and
 * tearDown hands the screens to WorkbenchTest.closeScreens.
 */
package com.garnerix.ykq.house;

import static com.garnerix.ykq.house.WorkbenchTest.opened;
import static com.garnerix.ykq.house.WorkbenchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.ui.activity.X5WebViewActivity;
import com.fenritor.app.library.uc.user.model.ExceptionAppModel;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.house.fragment.MapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.List;

import stubs.server.BackendStandIn;

/** The attendance map (MapFragment) against the backend stand-in, fed the fixes AMap would deliver. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceMapTest {

    @Before
    public void setUp() throws Exception {
        WorkbenchTest.startStandIn();
        // These banner fields are static, so an earlier test can leave a value in them; clearing
        // all four gives every test the same start without banners.
        Constants.neitui_banner = Constants.yun_banner = Constants.wenti_banner = Constants.xiaochengzhushou_banner = null;
        // Both providers go on together here, and the second test turns them off again partway
        // through.
        locationSwitch(true);
    }

    @After
    public void tearDown() {
        WorkbenchTest.closeScreens();
    }

    @Test
    public void insideTheRadiusTheNormalPunchSucceedsAndTodayFollows() {
        MapFragment map = open("zhangsan");
        View view = map.getView();
        // This fix should sit inside the radius of the nearest point the server returns; the
        // fragment compares it with that point list.
        fix(map, 31.230500, 121.473800);
        View normal = view.findViewById(R.id.btn_comm_kq);
        // Each poll moves the main looper's clock forward by 600 ms, so delayed posts run before
        // the button is checked again.
        Await.until("the nearest point's radius", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return normal.isClickable();
        });
        // Inside the radius both punches are open, and the out-of-range prompt is INVISIBLE rather
        // than VISIBLE.
        assertTrue(view.findViewById(R.id.btn_public_kq).isClickable());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.prompt_ll).getVisibility());

        tap(normal);
        // The result dialog appears only after the server replies, hence the wait.
        Await.until("the punch's dialog", () -> ShadowDialog.getLatestDialog() instanceof KaoqingDialog);
        KaoqingDialog dialog = (KaoqingDialog) ShadowDialog.getLatestDialog();
        assertEquals("打卡成功", dialog.tvTitle.getText().toString());
        String time = dialog.tvTime.getText().toString();
        // The dialog time is HH:mm:ss. Its first five characters, for example 09:05 from 09:05:31,
        // reappear below as today's first punch.
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("示例花园", BackendStandIn.current().received("clockIn").get(0).get("projectName").getAsString());
        // punchType 1 is what the normal punch button sends, alongside the nearest point's project
        // name.
        assertEquals(1, BackendStandIn.current().received("clockIn").get(0).get("punchType").getAsInt());
        // The fragment refreshes today's record after the punch; the second half still reads 未打卡
        // because only one punch exists.
        Await.until("today's refreshed record", () -> today(view).equals("今日考勤打卡时间: " + time.substring(0, 5) + " ~ 未打卡"));

        // The calendar opens the attendance record page in the web view activity, with the
        // signed-in account in its query.
        tap(view.findViewById(R.id.calendar));
        Intent record = shadowOf(CommonApplication.getInstance()).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("http://attendance.example/app/#/index?account=zhangsan", record.getStringExtra("webUrl"));
    }

    @Test
    public void outsideOnlyThePublicPunchTheServerMayRefuseAndNoGpsDisablesBoth() {
        // lisi's account needs no attendance: the server refuses his punch.
        MapFragment map = open("lisi");
        View view = map.getView();
        View normal = view.findViewById(R.id.btn_comm_kq);
        View publicPunch = view.findViewById(R.id.btn_public_kq);

        // This fix is away from every point, so only the public punch should open and the distance
        // prompt should show.
        fix(map, 31.250000, 121.500000);
        Await.until("the points and the distance", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // The prompt depends on the distance check, which needs the points first, so the wait
            // covers both.
            return map.kaoqingPointModels != null && view.findViewById(R.id.prompt_ll).getVisibility() == View.VISIBLE;
        });
        // One more second of looper time lets any delayed button update settle before the
        // clickable states are asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(normal.isClickable());
        assertTrue(publicPunch.isClickable());

        tap(publicPunch);
        Await.until("the punch's dialog", () -> ShadowDialog.getLatestDialog() instanceof KaoqingDialog);
        KaoqingDialog dialog = (KaoqingDialog) ShadowDialog.getLatestDialog();
        assertEquals("打卡失败", dialog.tvTitle.getText().toString());
        // The refused punch leaves nothing in the server's clockIn log.
        assertTrue(BackendStandIn.current().received("clockIn").isEmpty());

        // GPS switched off: AMap reports a failed fix.
        locationSwitch(false);
        // This fix is built like the good one in fix, but with a non-zero error code, and goes
        // straight to the listener.
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        map.onLocationChanged(failed);
        // idle runs the posted UI updates without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(normal.isClickable());
        assertFalse(publicPunch.isClickable());
        assertEquals(View.VISIBLE, view.findViewById(R.id.prompt_ll).getVisibility());
    }

    @Test
    public void theCompassThatTurnsTheMarkerStopsWithTheTab() {
        ShadowSensorManager sensors = shadowOf((SensorManager) CommonApplication.getInstance().getSystemService(Context.SENSOR_SERVICE));
        // An orientation sensor has to be registered before open, or the fragment would have
        // nothing to listen to.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        MapFragment map = open("zhangsan");
        assertEquals(1, sensors.getListeners().size());

        // commitNow runs the fragment's teardown at once, so the listener count can be checked on
        // the next line.
        map.getParentFragmentManager().beginTransaction().remove(map).commitNow();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void everyRunningExceptionAppIsReportedThoughOneIdHoldsAnother() {
        ExceptionAppModel toolkit = new ExceptionAppModel();
        toolkit.setApplicationId("com.example.toolkit");
        ExceptionAppModel tool = new ExceptionAppModel();
        tool.setApplicationId("com.example.tool");

        // The second id is a prefix of the first, and the first appears twice among the running
        // ids. The result must still hold each configured app once, in configured order. The
        // fragment is not attached for this call.
        assertEquals(List.of(toolkit, tool), new MapFragment().getRunningExceptionApps(List.of(toolkit, tool),
                List.of("com.example.toolkit", "com.example.tool", "com.example.toolkit")));
    }

    /** The attendance tab as HomeActivity hosts it, for a signed-in user. */
    private static MapFragment open(String account) {
        // The token and the account go through two different preference helpers, and both are set
        // before the fragment attaches.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "sp_token", "token-1");
        SPUtils.put(CommonApplication.getInstance(), "account", account);
        FragmentActivity host = opened(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        MapFragment map = new MapFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null when open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        return map;
    }

    /** A successful fix, as the fragment's AMap location listener receives it. */
    private static void fix(MapFragment map, double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        // Error code 0 marks the fix as successful; only latitude and longitude vary between
        // calls.
        location.setErrorCode(0);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCity("上海市");
        location.setAddress("上海市黄浦区示例路1号");
        map.onLocationChanged(location);
    }

    /**
     * Turns GPS and network on or off together, so the fragment sees location either fully on or
     * fully off.
     */
    private static void locationSwitch(boolean on) {
        LocationManager manager = (LocationManager) CommonApplication.getInstance().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static String today(View view) {
        // Assumes the fragment's root is a ViewGroup whose first child is the TextView with
        // today's punch times; changing the layout order breaks this cast.
        return ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString();
    }
}
