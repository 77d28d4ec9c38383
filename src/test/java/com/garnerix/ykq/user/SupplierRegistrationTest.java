/*
 * Drives the supplier registration's second step through both of its pickers under Robolectric.
 * For each picker, a click on the step's row must start that picker for a result, and a tap on one
 * of its list rows must finish it with RESULT_OK. That result is then handed back to the step,
 * whose text view must show the same "data" extra.
 */
package com.garnerix.ykq.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.ykq.TestApp;
import com.garnerix.ykq.user.core.ui.SelectPostActivity;
import com.garnerix.ykq.user.core.ui.SelectProjectActivity;
import com.garnerix.ykq.user.core.ui.SupplyAccountRegisterStep2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The supplier registration's second step: the project and post pickers hand the tapped row back. */
@RunWith(RobolectricTestRunner.class)
public class SupplierRegistrationTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before every test, so each test starts from whatever state this call sets up.
        TestApp.newProcess();
    }

    @Test
    public void theTappedProjectAndPostFillTheStep() {
        SupplyAccountRegisterStep2Activity step = Robolectric.buildActivity(SupplyAccountRegisterStep2Activity.class).setup().get();
        assertEquals("3-示例项目", pick(step, R.id.ll_project, SelectProjectActivity.class, 3));
        // Passing here, not just on the line above, shows the step wrote the returned value into
        // its own view.
        assertEquals("3-示例项目", ((TextView) step.findViewById(R.id.tv_project)).getText().toString());
        assertEquals("5-保洁员", pick(step, R.id.ll_post, SelectPostActivity.class, 5));
        assertEquals("5-保洁员", ((TextView) step.findViewById(R.id.tv_post)).getText().toString());
    }

    /** Opens the picker from the step's row, taps a row there and hands its result back to the step. */
    private static String pick(Activity step, int row, Class<? extends Activity> picker, int position) {
        step.findViewById(row).performClick();
        // Takes the intent off Robolectric's queue; if the click started nothing for a result this
        // is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(step).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // The picker is built from the started intent, so it sees the extras the step sent.
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Nothing lays the list out in this test, and an unlaid-out RecyclerView has no view
        // holders, so findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs any work the click posted to the main thread before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Replays the result through the step's activity-result path, matched to the original
        // request.
        shadowOf(step).receiveResult(started.intent, Activity.RESULT_OK, result);
        return result.getStringExtra("data");
    }
}
