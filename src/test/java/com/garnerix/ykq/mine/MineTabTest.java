package com.garnerix.ykq.mine;

import com.garnerix.ykq.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.exam.commonbiz.event.LogoutEvent;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.library.uc.user.model.BannerModel;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.house.databinding.FragmentMineBinding;
import com.garnerix.ykq.house.fragment.MineFragment;
import com.garnerix.ykq.mine.core.ui.MineActivity;
import com.garnerix.ykq.user.core.ui.LoginActivity;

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

import stubs.server.BackendStandIn;

/** The mine tab (我的) against the backend stand-in, its settings row and the sign-out behind it. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private CommonApplication app;
    /**
     * Filled by onLogoutEvent; each test instance starts with an empty list.
     */
    private final List<LogoutEvent> logouts = new ArrayList<>();

    @Before
    public void signedIn() throws Exception {
        BackendStandIn.installAsProxy();
        app = CommonApplication.getInstance();
        TestApp.newProcess();
        SharedPreferencesUtils.setParam(app, "sp_token", "token-1");
        SharedPreferencesUtils.setParam(app, "account", "zhangsan");
        SPUtils.put(app, "name", "zhangsan");
        SPUtils.put(app, "account", "zhangsan");
        SPUtils.put(app, "username", "张三");
        SPUtils.put(app, "orgName", "示例花园物业服务中心");
        // The test object itself subscribes, so its public onLogoutEvent receives the events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        logouts.add(event);
    }

    private FragmentMineBinding openMineTab() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment tab = new MineFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // getBinding returns the binding the fragment created with its view, giving typed access
        // to its child views.
        return DataBindingUtil.getBinding(tab.requireView());
    }

    @Test
    public void mineTabShowsThePersonColumnsAndPerformance() throws Exception {
        FragmentMineBinding tab = openMineTab();
        // Each part loads separately, so each gets its own wait.
        Await.until("the performance", () -> tab.tvZh.getText().length() > 0);
        assertTrue(tab.llRadarView.isShown());
        Await.until("the columns", () -> tab.columnRv.getAdapter().getItemCount() == 3);
        Await.until("the person", () -> "张三".contentEquals(tab.tvName.getText()));

        ViewGroup person = (ViewGroup) tab.tvName.getParent();
        // The organisation-and-position text is reached as the view right after the name in the
        // same parent.
        TextView orgAndPosition = (TextView) person.getChildAt(person.indexOfChild(tab.tvName) + 1);
        assertEquals("示例花园物业服务中心【项目经理】", orgAndPosition.getText().toString());
        assertEquals("79.4", tab.tvZh.getText().toString());
        // The version row shows the installed package's versionName.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, tab.version.getText().toString());
    }

    @Test
    public void settingsRowOpensTheAccountScreenWhoseSignOutEndsTheSession() {
        // Set before the tab opens: after sign-out it is still "1", and the sign-in screen shows
        // the supplier register link.
        SPUtils.put(app, "loginType", "1");
        openMineTab().setUpLl.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), settings.getComponent().getClassName());

        MineActivity screen = Robolectric.buildActivity(MineActivity.class, settings).setup().get();
        assertNull(screen.getSupportActionBar());
        assertEquals("张三", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        screen.findViewById(R.id.log_out).performClick();

        assertEquals(1, logouts.size());
        // Sign-out empties the token in one store, while the name in the other store stays.
        assertEquals("", SharedPreferencesUtils.getParam(app, "sp_token", ""));
        assertEquals("zhangsan", SPUtils.get(app, "name", ""));
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set on the sign-in intent.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Sign-in opens again on the supplier tab, with its register link.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        assertEquals("1", SPUtils.get(app, "loginType", ""));
        assertTrue(login.findViewById(com.garnerix.ykq.user.R.id.tv_supply_account_register).isShown());
    }

    @Test
    public void rowsWithoutTheirBannerOrItsLinkAreNotOpen() {
        FragmentMineBinding tab = openMineTab();
        // The housekeeper row has no banner behind it, so it refuses.
        tab.housekeeperRl.performClick();
        assertEquals("该功能暂未开通！", ShadowToast.getTextOfLatestToast());

        BannerModel feedback = new BannerModel();
        feedback.setBannerTitle("问题与反馈");
        // A banner with a title but no link still refuses; finally resets the static field so
        // later tests see null.
        Constants.wenti_banner = feedback;
        try {
            tab.questionRl.performClick();
            assertEquals("该功能暂未开通！", ShadowToast.getTextOfLatestToast());
        } finally {
            Constants.wenti_banner = null;
        }
    }
}
