/*
 * Drives the reading-task list the way a user reaches it. setUp signs in, downloads data from the
 * energy menu, taps the task entry, and builds CheckMeterTaskListActivity from the Intent that the
 * menu started, so the list reads the database the download filled. The helpers find each tab's
 * fragment by type and by its "opt_data" argument: state 0 is pending, 3 is waiting to be
 * submitted, and 1 is the finished list. Submit tests check both the toast shown and the number of
 * "reading" requests the backend recorded.
 */
package com.garnerix.ykq.energy.activity;

import static com.garnerix.ykq.energy.EnergyTestSupport.assertShownBelowHead;
import static com.garnerix.ykq.energy.EnergyTestSupport.startedActivity;
import static com.garnerix.ykq.energy.EnergyTestSupport.tap;
import static com.garnerix.ykq.energy.EnergyTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.garnerix.ykq.energy.EnergyTestSupport;
import com.garnerix.ykq.energy.fragment.CheckMeterCompleteFragment;
import com.garnerix.ykq.energy.fragment.CheckMeterTaskFragment;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.google.android.material.tabs.TabLayout;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.FragmentCheckteterTaskBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** The reading task list: tabs with counts, search, date range, scan, submit-all, finished tasks from the server. */
@RunWith(RobolectricTestRunner.class)
public class CheckMeterTaskListActivityTest {

    /**
     * The controller is kept so that a test can recreate the activity, as a screen rotation would.
     */
    private ActivityController<CheckMeterTaskListActivity> screen;
    private CheckMeterTaskListActivity tasks;
    private TabLayout tabs;

    @Before
    public void setUp() {
        EnergyTestSupport.signIn();
        EnergyMenuActivity menu = EnergyTestSupport.downloadFromMenu();
        tap(menu, R.id.ll_chaobiaorenwu);
        // Reusing the Intent the menu launched keeps any extras the menu put on it.
        Intent route = startedActivity(CheckMeterTaskListActivity.class);
        screen = Robolectric.buildActivity(CheckMeterTaskListActivity.class, route).setup();
        tasks = screen.get();
        tabs = tasks.findViewById(R.id.tab_layout);
    }

    @Test
    public void tabsSearchDateScanAndSubmitAll() {
        String account = EnergyTestSupport.ACCOUNT;
        // The expected count comes from the database, so the tab label is checked against however
        // many state-0 tasks the download produced.
        int pending = CheckMeterPresenter.getByAccountNoAndState(account, 0).size();
        assertShownBelowHead(tasks, R.id.view_pager);
        assertEquals("待处理(" + pending + ")", tabs.getTabAt(0).getText().toString());
        // Exactly four rows must be in state 3 after the download; the batch submit below expects
        // four requests to match.
        assertEquals("待提交(4)", tabs.getTabAt(1).getText().toString());

        ((EditText) tasks.findViewById(R.id.edt_search_content)).setText("1栋");
        // Idling the main looper lets the search text's filtering run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // If no row matched, this loop passes without checking anything; it only proves that every
        // row left contains the text.
        for (CheckMeterInfo row : rows(list(0))) {
            assertTrue(row.getMeterName(), row.getMeterName().contains("1栋"));
        }

        ((EditText) tasks.findViewById(R.id.edt_search_content)).setText("");
        tap(tasks, R.id.iv_date);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        searchFromTheFirstOfTheMonth(picker);

        // Queues the scanner's next result: JSON whose param.meterId names a meter, which the scan
        // tap should open in InstrumentDetailActivity.
        MPScan.setNextResult("{\"param\":{\"meterId\":\"P001-E003\"}}");
        tap(tasks, R.id.ll_scan);
        assertNotNull(startedActivity(InstrumentDetailActivity.class));

        // Tab 1 is the to-submit list, served by the fragment whose "opt_data" is 3.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View submit = submitAll();
        assertTrue(submit.isShown());
        tap(submit);
        // Polls until the account has no state-3 rows left, meaning every row was submitted.
        until("the batch submit", () -> CheckMeterPresenter.getByAccountNoAndState(account, 3).isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The backend records one "reading" request per submitted row, so four rows give four
        // requests.
        assertEquals(4, stubs.server.BackendStandIn.current().received("reading").size());

        // Tab 3 is served by CheckMeterCompleteFragment, which list(1) finds. Its rows come from
        // the server, hence the wait for ten of them.
        tabs.getTabAt(3).select();
        RecyclerView finished = list(1);
        until("the finished tasks", () -> rows(finished).size() == 10);
        assertTrue(tabs.getTabAt(3).getText().toString().startsWith("已完成("));
    }

    @Test
    public void theDateRangePickedAfterTheScreenTurnsStillSearches() {
        tap(tasks, R.id.iv_date);
        // The date dialog is opened before recreate(). After recreation the fragment manager
        // restores it under the tag "year_month_day", and tasks now points at the new activity, so
        // the helper checks the new screen's list.
        tasks = screen.recreate().get();
        DialogFragment dialog = (DialogFragment) tasks.getSupportFragmentManager().findFragmentByTag("year_month_day");
        AlertDialog picker = (AlertDialog) dialog.getDialog();
        searchFromTheFirstOfTheMonth(picker);
    }

    @Test
    public void onlyAbnormalReadingsAreNotSubmitted() {
        // Doubling each row's phr against its upPhr makes every reading abnormal. For example,
        // with the downloaded 20% limit, an upPhr of 100 gives a phr of 200, above the 120
        // ceiling.
        for (CheckMeterInfo row : CheckMeterPresenter.getByAccountNoAndState(EnergyTestSupport.ACCOUNT, 3)) {
            row.setPhr(String.valueOf(Double.parseDouble(row.getUpPhr()) * 2));
            CheckMeterPresenter.updateData(row);
        }
        tabs.getTabAt(1).select();
        tap(submitAll());

        // One abnormal row refuses the whole batch, so no reading request reaches the backend.
        assertEquals("异常数据无法批量提交！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stubs.server.BackendStandIn.current().received("reading").size());
    }

    @Test
    public void rowsWithoutPhotosLeaveNothingToSubmit() {
        // With the uploaded photo URL cleared on every row, no row qualifies and the submit finds
        // nothing to send.
        for (CheckMeterInfo row : CheckMeterPresenter.getByAccountNoAndState(EnergyTestSupport.ACCOUNT, 3)) {
            row.setPhotoUrl(null);
            CheckMeterPresenter.updateData(row);
        }
        tabs.getTabAt(1).select();
        tap(submitAll());

        assertEquals("当前没有数据需要提交", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stubs.server.BackendStandIn.current().received("reading").size());
    }

    /** Sets the start wheel's day to 1 and confirms: the pending tab lists this month's tasks only. */
    private void searchFromTheFirstOfTheMonth(AlertDialog picker) {
        // The pickers are gathered depth-first in layout order, and the third one found is set to
        // day 1 of the start date before confirming.
        numberPickers(picker.getWindow().getDecorView(), null).get(2).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // LocalDate.toString is ISO yyyy-MM-dd, so on any day this is the first of the current
        // month, the form each row's start date must match.
        String month = LocalDate.now().withDayOfMonth(1).toString();
        // Without this check an empty result would pass the loop below.
        assertFalse(rows(list(0)).isEmpty());
        for (CheckMeterInfo row : rows(list(0))) {
            assertEquals(month, row.getStart());
        }
    }

    private Fragment fragment(int status) {
        for (Fragment fragment : tasks.getSupportFragmentManager().getFragments()) {
            // Status 1 matches only the completed fragment. Any other status matches a
            // CheckMeterTaskFragment whose "opt_data" argument equals it; the && binds inside the
            // false branch of the ternary.
            if (status == 1 ? fragment instanceof CheckMeterCompleteFragment
                    : fragment instanceof CheckMeterTaskFragment && fragment.getArguments().getInt("opt_data") == status) {
                return fragment;
            }
        }
        // Fails the test with the state that had no tab, instead of returning null.
        throw new AssertionError("no tab for state " + status);
    }

    /** The tab's 提交 button (the rows have a button of that id too). */
    private View submitAll() {
        // Takes the binding from the fragment's root view, so the button returned is the tab's own
        // btnSubmit field.
        return DataBindingUtil.<FragmentCheckteterTaskBinding>getBinding(fragment(3).getView()).btnSubmit;
    }

    private RecyclerView list(int status) {
        return fragment(status).getView().findViewById(R.id.recyclerview);
    }

    @SuppressWarnings("unchecked")
    private static List<CheckMeterInfo> rows(RecyclerView list) {
        // getData gives the adapter's current backing list, so it reflects the latest filter
        // without reading any views.
        return ((BaseQuickAdapter<CheckMeterInfo, ?>) list.getAdapter()).getData();
    }

    /**
     * Recursive and depth-first. Passing null on the first call creates the list, and every
     * recursive call adds to that same list, so the pickers come back in layout order.
     */
    private static List<NumberPicker> numberPickers(View view, List<NumberPicker> found) {
        List<NumberPicker> pickers = found != null ? found : new java.util.ArrayList<>();
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                numberPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
        return pickers;
    }
}
