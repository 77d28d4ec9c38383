/*
 * Tests CheckMeterPresenter's static rules on CheckMeterInfo rows, built in memory or stored
 * through addTaskList, with a fixed account written to preferences before each test. The reading
 * checks compare phr, the current use, with upPhr from the previous period and with last year's
 * phr, using the percentage in "sp_warning_limit". The merge test stores two batches of downloaded
 * tasks and checks which rows stay, change state or go. The overdue test stores tasks ending at
 * given dates and varies "sp_task_over_duration".
 */
package com.garnerix.ykq.energy.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.common.application.CommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The rules the reading jobs rest on: ring-ratio / year-on-year limits, merging downloaded tasks, overdue days. */
@RunWith(RobolectricTestRunner.class)
public class CheckMeterRulesTest {

    private CommonApplication app;

    @Before
    public void signIn() {
        app = CommonApplication.getInstance();
        // The presenter reads this account. The update-time key checked in the merge test ends
        // with it.
        SharedPreferencesUtils.setParam(app, "account", "zhangsan");
    }

    @Test
    public void ringRatioAndYearOnYearUseTheWarningLimit() {
        // The meter reads 1120 against 1000 before, so phr is 120. The previous period's use was
        // 100 and last year's was 90.
        CheckMeterInfo task = reading("1120", "1000", "120", "100", "90");
        assertFalse("no limit stored", CheckMeterPresenter.isReadingMeterException(task));

        SharedPreferencesUtils.setParam(app, "sp_warning_limit", "20");
        // The ceiling is 100 × 1.2 = 120, and the comparison is strict, so 120 itself is not
        // flagged.
        assertFalse("120 is not above 100 + 20%", CheckMeterPresenter.isReadingMeterException(task));
        // Last year's ceiling is 90 × 1.2 = 108, which 120 exceeds.
        assertTrue("120 is above 90 + 20%", CheckMeterPresenter.isReadingMeterYearException(task));
        // A use of 121 is one over the 120 ceiling.
        assertTrue(CheckMeterPresenter.isReadingMeterException(reading("1121", "1000", "121", "100", "-1")));
        // A last-year figure of "-1" is treated as missing, so the year check cannot flag.
        assertFalse("no last-year figure", CheckMeterPresenter.isReadingMeterYearException(reading("1121", "1000", "121", "100", "-1")));
        // A reading of 990 below the previous 1000 gives a use of -10, which is flagged even
        // though it is far under the ceiling.
        assertTrue("below the previous reading", CheckMeterPresenter.isReadingMeterException(reading("990", "1000", "-10", "100", "-1")));
    }

    @Test
    public void downloadedTasksMergeByStateAndSyncStatus() {
        // The first batch holds MT-1, MT-3 and MT-4 with sync status 1, MT-2 with sync status 2,
        // and MT-3 alone in state 3.
        CheckMeterPresenter.addTaskList(list(task(1, "MT-1", 0, 1), task(2, "MT-2", 0, 2), task(3, "MT-3", 3, 1), task(4, "MT-4", 0, 1)));
        assertEquals(1, CheckMeterPresenter.getByMeterTaskId("MT-1").size());
        // The sync-2 task is stored in state 400.
        assertEquals("a cloud offline task gets a 400 row", 1, CheckMeterPresenter.getByMeterTaskIdAndState("MT-2", 400).size());
        assertEquals(1, CheckMeterPresenter.getByMeterTaskIdAndState("MT-3", 3).size());
        // The preference keeps the id of the row with the newest update time; the times rise with
        // the id, so id 4 wins.
        assertEquals("4", SharedPreferencesUtils.getParam(app, "sp_max_update_time_task_id-zhangsan", ""));

        CheckMeterInfo reassigned = task(4, "MT-4", 0, 1);
        reassigned.setIsReassign("Y");
        // The second batch has the same ids: MT-1 now in state 1, MT-2 in state 2, MT-3 back to
        // state 0 and MT-4 reassigned.
        CheckMeterPresenter.addTaskList(list(task(1, "MT-1", 1, 1), task(2, "MT-2", 2, 1), task(3, "MT-3", 0, 1), reassigned));
        assertEquals("done elsewhere: removed", 0, CheckMeterPresenter.getByMeterTaskId("MT-1").size());
        assertEquals("closed: removed", 0, CheckMeterPresenter.getByMeterTaskId("MT-2").size());
        // The local state-3 row of MT-3 survives a download that reports it in state 0.
        assertEquals("a saved reading stays", 1, CheckMeterPresenter.getByMeterTaskIdAndState("MT-3", 3).size());
        assertEquals("reassigned: removed", 0, CheckMeterPresenter.getByMeterTaskId("MT-4").size());
    }

    @Test
    public void taskIsOverdueAfterTheConfiguredDaysPastItsEnd() {
        // The two tasks ended 31 and 29 days ago, and no duration is stored yet.
        CheckMeterPresenter.addTaskList(list(ending(1, LocalDate.now().minusDays(31)), ending(2, LocalDate.now().minusDays(29))));
        // checkTaskOverDuration takes the row id; with no stored setting, 31 days past the end
        // counts as overdue and 29 does not.
        assertTrue(CheckMeterPresenter.checkTaskOverDuration(1));
        assertFalse(CheckMeterPresenter.checkTaskOverDuration(2));

        // Stored as an Integer. With 40 days allowed, 31 days past the end is no longer overdue.
        SharedPreferencesUtils.setParam(app, "sp_task_over_duration", 40);
        assertFalse(CheckMeterPresenter.checkTaskOverDuration(1));
    }

    private static CheckMeterInfo reading(String quantity, String upQuantity, String phr, String upPhr, String lastYearPhr) {
        CheckMeterInfo info = new CheckMeterInfo();
        info.setMeterQuantity(quantity);
        info.setUpMeterQuantity(upQuantity);
        info.setPhr(phr);
        info.setUpPhr(upPhr);
        info.setLaskYearPhr(lastYearPhr);
        return info;
    }

    private static CheckMeterInfo task(long id, String meterTaskId, int state, int syncStatus) {
        CheckMeterInfo info = new CheckMeterInfo();
        info.setId(id);
        info.setMeterTaskId(meterTaskId);
        info.setMeterId("M-" + id);
        info.setState(state);
        info.setSyncStatus(syncStatus);
        info.setIsReassign("N");
        // Each task starts on the first of the current month and ends today.
        info.setStart(LocalDate.now().withDayOfMonth(1).toString());
        info.setEnd(LocalDate.now().toString());
        // The id becomes the last digit of the seconds, so only ids 1 to 9 give valid, rising
        // times; here 1 to 4 end in 01 to 04.
        info.setUpdateTime("2026-01-01 00:00:0" + id);
        return info;
    }

    private static CheckMeterInfo ending(long id, LocalDate end) {
        // A pending task with sync status 1 whose end date is then replaced.
        CheckMeterInfo info = task(id, "MT-" + id, 0, 1);
        info.setEnd(end.toString());
        return info;
    }

    /**
     * Copies the varargs into a new mutable ArrayList for addTaskList.
     */
    private static List<CheckMeterInfo> list(CheckMeterInfo... tasks) {
        List<CheckMeterInfo> list = new ArrayList<>();
        for (CheckMeterInfo task : tasks) {
            list.add(task);
        }
        return list;
    }
}
