/*
 * Exercises the DoKit debug entries that CommonApplication registers. open() finds a kit by type
 * in DoraemonKit.getKits(), clicks it, checks the Intent Robolectric recorded and builds the
 * screen from that Intent. Each test registers with EventBus first and unregisters afterwards, and
 * counts ChangeHostEvent posts in hostChanges. Tests then tap views by id and read the next
 * recorded Intent or the latest toast.
 */
package com.fenritor.app.common.dokit;

import com.garnerix.ykq.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.IKit;
import com.exam.commonbiz.event.ChangeHostEvent;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.common.R;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.ui.activity.X5WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The DoKit panel entries that the program registers at start, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    private final CommonApplication app = CommonApplication.getInstance();
    /**
     * JUnit builds a new test object for each test, so this list starts empty every time.
     */
    private final List<ChangeHostEvent> hostChanges = new ArrayList<>();

    @Before
    public void listen() throws Exception {
        TestApp.newProcess();
        // EventBus accepts this object because of the @Subscribe method below. Unregistering in
        // @After stops an earlier test's object from receiving later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeHostEvent(ChangeHostEvent event) {
        hostChanges.add(event);
    }

    /** Taps the kit that CommonApplication registered with the DoKit panel and opens the screen it starts. */
    private <T extends Activity> T open(Class<? extends IKit> kit, Class<T> screen) {
        List<IKit> kits = DoraemonKit.getKits();
        int position = 0;
        // A kit missing from the list runs the index past the end, and the test fails with
        // IndexOutOfBoundsException.
        while (!kit.isInstance(kits.get(position))) {
            position++;
        }
        DoraemonKit.click(app, position);
        // Robolectric records started activities instead of running them; this takes the earliest
        // one not yet read.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen is built from the recorded Intent so it sees the same extras, and setup()
        // takes it through its start-up lifecycle.
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        assertNull(((AppCompatActivity) opened).getSupportActionBar());
        return opened;
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private Intent nextScreen() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void h5TesterOpensTheTypedUrlAndKeepsItInTheHistory() {
        H5TestActivity tester = open(H5Kit.class, H5TestActivity.class);
        tap(tester, R.id.btn_http);
        tap(tester, R.id.btn192);
        ((EditText) tester.findViewById(R.id.edt_content)).append("0.8");
        tap(tester, R.id.tv_jump);

        Intent page = nextScreen();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The text from the two shortcut buttons, followed by the appended digits, forms the URL,
        // which is sent with a fixed title.
        assertEquals("http://192.168.0.8", page.getStringExtra("webUrl"));
        assertEquals("本地测试", page.getStringExtra("webUrlTitle"));

        // Leaving and reopening shows the history kept from the first visit: one entry, the URL
        // just opened.
        tester.onBackPressed();
        H5TestActivity reopened = open(H5Kit.class, H5TestActivity.class);
        assertEquals("http://192.168.0.8", reopened.mH5InfoList.get(0).url);
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void h5TesterAsksForAUrl() {
        // Tapping jump with an empty field shows a toast instead of opening a page.
        tap(open(H5Kit.class, H5TestActivity.class), R.id.tv_jump);

        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeHostSwitchesToDevAndTellsTheHomeScreen() {
        ChangeHostActivity screen = open(KitChangeHost.class, ChangeHostActivity.class);
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_pro)).isChecked());
        tap(screen, R.id.rb_dev);
        tap(screen, R.id.btn_confirm);

        assertEquals("DEV", SharedPreferencesUtils.getParam(app, "sp_current_host", ""));
        // Exactly one host change is posted, and the screen finishes after confirming.
        assertEquals(1, hostChanges.size());
        assertTrue(screen.isFinishing());

        ChangeHostActivity again = open(KitChangeHost.class, ChangeHostActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_dev)).isChecked());
        // Confirming again with the stored choice unchanged posts no further event.
        tap(again, R.id.btn_confirm);
        assertEquals(1, hostChanges.size());
    }

    @Test
    public void testDemoOpensTheLocalPage() {
        tap(open(TestDemo.class, TestDemoActivity.class), R.id.btn_local_h5);

        Intent page = nextScreen();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The local page is opened through the webUrlLocal extra rather than webUrl.
        assertEquals("本地测试", page.getStringExtra("webUrlLocal"));
    }
}
