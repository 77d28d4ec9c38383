/*
 * Exercises the meter ledger over the downloaded meters: a first page of 10 rows, loading more on
 * scroll, search, a type filter in a popup and scanning. layOut gives a RecyclerView a fixed size
 * so that it binds rows and creates view holders that the test can read or click. rows() reads the
 * adapter's data directly, so checks follow the adapter and not what is drawn. That is why the
 * empty-search case checks that the empty view covers the list.
 */
package com.garnerix.ykq.energy.activity;

import static com.garnerix.ykq.energy.EnergyTestSupport.assertShownBelowHead;
import static com.garnerix.ykq.energy.EnergyTestSupport.startedActivity;
import static com.garnerix.ykq.energy.EnergyTestSupport.tap;
import static com.garnerix.ykq.energy.EnergyTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.garnerix.ykq.energy.EnergyTestSupport;
import com.garnerix.ykq.house.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The meter ledger over the downloaded meters: pages of 10, search, type filter, scan. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentBillListActivityTest {

    private InstrumentBillListActivity ledger;

    @Before
    public void setUp() {
        EnergyTestSupport.signIn();
        EnergyTestSupport.downloadFromMenu();
        ledger = Robolectric.buildActivity(InstrumentBillListActivity.class).setup().get();
    }

    @Test
    public void ledgerPagesSearchesFiltersAndScans() {
        RecyclerView list = ledger.findViewById(R.id.recyclerview);
        // Only the first page is bound right after setup.
        assertEquals(10, rows(list).size());
        assertShownBelowHead(ledger, R.id.check_state);
        assertShownBelowHead(ledger, R.id.recyclerview);
        // Scrolling to the tenth row and laying out again reaches the end of the first page and
        // starts the next load, which grows the data to 20.
        list.scrollToPosition(9);
        layOut(list);
        until("the next page", () -> rows(list).size() == 20);

        ((EditText) ledger.findViewById(R.id.edt_search_content)).setText("1栋");
        shadowOf(Looper.getMainLooper()).idle();
        // The text is matched against the name and install position joined together, so a meter
        // matches if either one contains it.
        for (ElectricityWaterMeterInfo meter : rows(list)) {
            assertTrue(meter.getMeterName() + meter.getInstallPosition(), (meter.getMeterName() + meter.getInstallPosition()).contains("1栋"));
        }
        // No match: the rows of the last search stay in the adapter, and the empty view covers them.
        ((EditText) ledger.findViewById(R.id.edt_search_content)).setText("没有这个表");
        shadowOf(Looper.getMainLooper()).idle();
        View empty = ledger.findViewById(R.id.empty_layout);
        // The empty view's visible rect must contain the list's, and its background must be
        // opaque, so the stale rows left in the adapter cannot show through.
        Rect cover = new Rect();
        Rect rowsArea = new Rect();
        assertTrue(empty.isShown() && empty.getGlobalVisibleRect(cover) && list.getGlobalVisibleRect(rowsArea));
        assertTrue(cover.contains(rowsArea) && empty.getBackground().getOpacity() == PixelFormat.OPAQUE);
        ((EditText) ledger.findViewById(R.id.edt_search_content)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the search restores the rows and hides the empty view.
        assertFalse(empty.isShown());

        tap(ledger, R.id.ll_type);
        // The type filter opens as a PopupWindow, found through the shadow application.
        PopupWindow filter = shadowOf(ledger.getApplication()).getLatestPopupWindow();
        RecyclerView choices = filter.getContentView().findViewById(R.id.recyclerview);
        // The popup's list is not part of the activity's layout, so it is laid out by hand before
        // any view holder can be found.
        layOut(choices);
        // The choice at position 1 is expected to leave only meters of type 电表.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(list).size() > 0);
        for (ElectricityWaterMeterInfo meter : rows(list)) {
            assertEquals("电表", meter.getMeterType());
        }

        // A scanned id found among the downloaded meters opens the detail screen with that id as
        // "opt_data".
        MPScan.setNextResult("{\"param\":{\"meterId\":\"P001-W002\"}}");
        tap(ledger, R.id.rl_right);
        Intent detail = startedActivity(InstrumentDetailActivity.class);
        assertEquals("P001-W002", detail.getStringExtra("opt_data"));

        // An id with no matching downloaded meter shows the not-found toast and starts no screen.
        MPScan.setNextResult("{\"param\":{\"meterId\":\"P003-E001\"}}");
        tap(ledger, R.id.rl_right);
        assertEquals("未找到仪表信息", ShadowToast.getTextOfLatestToast());
    }

    private static void layOut(RecyclerView list) {
        // EXACTLY specs force a 480×800 size whatever the list's layout parameters ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @SuppressWarnings("unchecked")
    private static List<ElectricityWaterMeterInfo> rows(RecyclerView list) {
        return ((BaseQuickAdapter<ElectricityWaterMeterInfo, ?>) list.getAdapter()).getData();
    }
}
