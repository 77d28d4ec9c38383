/*
 * Opens InstrumentDetailActivity for a meter id passed as "opt_data" and checks the basic
 * information, the reading history loaded from the server and the 抄表 button. The button opens
 * CheckMeterActivity with the id of the meter's latest pending task, or shows a toast when the
 * meter has none. open() waits until the history tab has the server's answer, and history() finds
 * that tab's view among the fragments.
 */
package com.garnerix.ykq.energy.activity;

import static com.garnerix.ykq.energy.EnergyTestSupport.assertShownBelowHead;
import static com.garnerix.ykq.energy.EnergyTestSupport.startedActivity;
import static com.garnerix.ykq.energy.EnergyTestSupport.tap;
import static com.garnerix.ykq.energy.EnergyTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garnerix.ykq.energy.EnergyTestSupport;
import com.garnerix.ykq.energy.bean.ReadingMeterRecordInfo;
import com.garnerix.ykq.energy.fragment.InstrumentCheckMeterRecordFragment;
import com.google.android.material.tabs.TabLayout;
import com.garnerix.ykq.house.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A meter's basic information, its reading history from the server, and 抄表 to its latest pending task. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentDetailActivityTest {

    @Before
    public void setUp() {
        EnergyTestSupport.signIn();
        EnergyTestSupport.downloadFromMenu();
    }

    @Test
    public void detailShowsTheMeterItsHistoryAndOpensTheLatestPendingTask() {
        InstrumentDetailActivity detail = open("P001-E001");
        // The 抄表 button must be shown below the header, since the test taps it later.
        assertShownBelowHead(detail, R.id.tv_check_meter);
        assertEquals("1栋电梯电表", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已投入使用", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());

        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView records = history(detail).findViewById(R.id.recyclerview);
        // Only the first history row is checked, and it must carry a fulfil time.
        assertTrue(records(records).get(0).taskFulfilTime != null);

        tap(detail, R.id.tv_check_meter);
        Intent reading = startedActivity(CheckMeterActivity.class);
        // "opt_data" carries the task id, and the expected task is 2.
        assertEquals("the current month's task, not the overdue one", 2, reading.getIntExtra("opt_data", -1));

        // This meter has no pending task, so only the toast is expected; open() still waits for
        // its history first.
        tap(open("P001-E002"), R.id.tv_check_meter);
        assertEquals("当前设备没有抄表任务", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The screen once its history tab has the server's answer (rows, or the empty state): a reply still on its
     * way when the test ends would bind its rows while Robolectric sets up the next test, and fail that one.
     */
    private static InstrumentDetailActivity open(String meterId) {
        // The meter id goes in as the "opt_data" string extra.
        Intent intent = new Intent().putExtra("opt_data", meterId);
        InstrumentDetailActivity detail = Robolectric.buildActivity(InstrumentDetailActivity.class, intent).setup().get();
        // Either answer ends the wait: at least one history row, or the empty layout made visible.
        until("the reading history", () -> !records(history(detail).findViewById(R.id.recyclerview)).isEmpty()
                || history(detail).findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static View history(InstrumentDetailActivity detail) {
        // The history tab is located by fragment type rather than by tab position.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InstrumentCheckMeterRecordFragment) {
                return fragment.getView();
            }
        }
        // Fails with a plain message if the history tab was never added.
        throw new AssertionError("no history tab");
    }

    @SuppressWarnings("unchecked")
    private static List<ReadingMeterRecordInfo> records(RecyclerView list) {
        return ((BaseQuickAdapter<ReadingMeterRecordInfo, ?>) list.getAdapter()).getData();
    }
}
