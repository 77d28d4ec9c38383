/*
 * Checks that EnergyMenuActivity downloads the energy data when it starts, shows a loading dialog
 * and blocks its entries until the download is done. The first test clicks the ledger during the
 * download, then waits for the download and the services it starts to fill the database and
 * preferences, and finally opens the ledger. The second stops the backend before the menu starts
 * and checks that the dialog still closes once the download manager reports that it is complete.
 */
package com.garnerix.ykq.energy.activity;

import static com.garnerix.ykq.energy.EnergyTestSupport.ACCOUNT;
import static com.garnerix.ykq.energy.EnergyTestSupport.assertShownBelowHead;
import static com.garnerix.ykq.energy.EnergyTestSupport.awaitDownload;
import static com.garnerix.ykq.energy.EnergyTestSupport.findText;
import static com.garnerix.ykq.energy.EnergyTestSupport.startedActivity;
import static com.garnerix.ykq.energy.EnergyTestSupport.tap;
import static com.garnerix.ykq.energy.EnergyTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.exam.commonbiz.greendaodb.DaoSession;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.garnerix.ykq.energy.EnergyTestSupport;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.energy.service.DownloadEnergyManager;
import com.garnerix.ykq.house.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The energy menu downloads meters, tasks, projects and settings, and holds its entries until done. */
@RunWith(RobolectricTestRunner.class)
public class EnergyMenuActivityTest {

    @Before
    public void setUp() {
        EnergyTestSupport.signIn();
    }

    @Test
    public void menuDownloadsTheEnergyDataThenOpensTheLedger() {
        // setup() runs the lifecycle through resume, and by then the download and its loading
        // dialog have begun.
        EnergyMenuActivity menu = Robolectric.buildActivity(EnergyMenuActivity.class).setup().get();
        assertShownBelowHead(menu, R.id.ll_chaobiaofuhe);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(findText(loading.getWindow().getDecorView(), "正在更新设备数据，请勿退出"));
        // A click during the download only raises a toast; no screen is started.
        menu.findViewById(R.id.ll_yibiaotaizhang).performClick();
        assertEquals("能耗数据下载中，请稍后", ShadowToast.getTextOfLatestToast());

        awaitDownload();
        // Each poll first runs the services the app has started, since under Robolectric starting
        // a service only records the Intent. The wait ends once two projects are stored.
        until("the project list", () -> {
            EnergyTestSupport.runStartedServices();
            return CommonApplication.getInstance().getDaoSession().getOrgProjectInfoDao().count() == 2;
        });
        assertFalse(loading.isShowing());
        assertEquals("能耗数据更新完成", ShadowToast.getTextOfLatestToast());
        DaoSession db = CommonApplication.getInstance().getDaoSession();
        assertEquals(32, db.getElectricityWaterMeterInfoDao().count());
        assertTrue(db.getCheckMeterInfoDao().count() > 0);
        // The newest insert time among the stored meters is kept under a key that ends with the
        // account, so each account has its own mark.
        assertEquals(ElectricityWaterMeterPresenter.findMaxInsertTime().getInsertTime(),
                SharedPreferencesUtils.getParam(menu, "sp_max_insert_time-" + ACCOUNT, ""));
        assertEquals("20", SharedPreferencesUtils.getParam(menu, "sp_warning_limit", ""));
        // This setting is written later than the others, so it is polled. A default of -1 makes
        // getParam return an Integer for the cast.
        until("the over-duration setting", () -> (Integer) SharedPreferencesUtils.getParam(menu, "sp_task_over_duration", -1) == 30);

        tap(menu, R.id.ll_yibiaotaizhang);
        assertNotNull(startedActivity(InstrumentBillListActivity.class));
    }

    @Test
    public void failedPageDoesNotLeaveTheDialogUp() {
        // Stopping the backend before the activity is built makes the download's requests fail
        // from the start.
        stubs.server.BackendStandIn.current().stop();
        Robolectric.buildActivity(EnergyMenuActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();

        // The manager reports the download complete even though it failed, and by then the dialog
        // must be gone.
        until("the download to end", () -> DownloadEnergyManager.getInstance().isDownloadComplete());
        assertFalse(loading.isShowing());
    }
}
