package com.garnerix.ykq.house;

import com.garnerix.ykq.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.ui.activity.X5WebViewActivity;
import com.fenritor.app.common.utils.ACacheUtil;
import com.fenritor.app.common.utils.IsFastClick;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.energy.activity.EnergyMenuActivity;
import com.garnerix.ykq.energy.adapter.TabFragmentPagerAdapter;
import com.garnerix.ykq.house.fragment.HomeFragment2;
import com.garnerix.ykq.house.fragment.KnowledgeLibraryFragment;
import com.garnerix.ykq.house.fragment.XinChengNewsFragment;
import com.google.android.material.tabs.TabLayout;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.BackendStandIn;

/** The work-bench tab (HomeFragment2) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    /**
     * Static so that the static helpers, used from other test classes too, share one list;
     * closeScreens empties it.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        startStandIn();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    /**
     * The stand-in, and the process-wide state of a new process (TestApp).
     */
    static void startStandIn() throws Exception {
        BackendStandIn.installAsProxy();
        TestApp.newProcess();
    }

    /** Destroys the screens a test opened, so that they leave the EventBus; stops the stand-in. */
    static void closeScreens() {
        // Each screen is paused, stopped and destroyed in lifecycle order.
        screens.forEach(screen -> screen.pause().stop().destroy());
        screens.clear();
        BackendStandIn.current().stop();
    }

    /**
     * Returns its argument, so a build call can be wrapped in place.
     */
    static <T extends android.app.Activity> ActivityController<T> opened(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    @Test
    public void workbenchShowsGreetingFunctionsBadgeTabsBannersAndTasks() {
        // Cleared first, so the asserts below prove that this tab filled all four banner
        // constants.
        Constants.neitui_banner = Constants.yun_banner = Constants.wenti_banner = Constants.xiaochengzhushou_banner = null;
        View home = open("zhangsan", "张三", "示例花园物业服务中心").getView();

        assertEquals("您好，张三", text(home, R.id.tv_name));
        assertEquals("示例花园物业服务中心", text(home, R.id.tv_org_name));
        RecyclerView grid = home.findViewById(R.id.recycler_view_often_use);
        Await.until("the 常用 grid", () -> grid.getAdapter().getItemCount() > 0);
        // Five functions, then 更多 as the last cell.
        assertEquals(List.of("能耗管理", "帮助中心", "审批中心", "报事报修", "设备巡检", "更多"), texts(grid, R.id.tv_name));
        // The unread count arrives later than the greeting, so it is polled until it reads 5.
        Await.until("the message badge", () -> "5".equals(text(home, R.id.tv_msg_number)));
        assertTrue(home.findViewById(R.id.iv_msg_number).isShown());

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Three tabs: the first a knowledge library, the other two news lists.
        Await.until("the floor-30 tabs", () -> tabs.getTabCount() == 3);
        assertEquals("云学院", tabs.getTabAt(0).getText().toString());
        assertEquals("通知公告", tabs.getTabAt(2).getText().toString());
        TabFragmentPagerAdapter pages = (TabFragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter();
        assertTrue(pages.getItem(0) instanceof KnowledgeLibraryFragment);
        assertTrue(pages.getItem(1) instanceof XinChengNewsFragment);
        assertTrue(pages.getItem(2) instanceof XinChengNewsFragment);

        Banner<?, ?> banner = home.findViewById(R.id.home_banner);
        Await.until("the banners", () -> banner.getAdapter() != null);
        // Two banners are shown, while four named banners are stored in Constants.
        assertEquals(2, banner.getRealCount());
        assertEquals("小橙助手", Constants.xiaochengzhushou_banner.getBannerTitle());
        assertEquals("内推有礼", Constants.neitui_banner.getBannerTitle());
        assertEquals("云学院", Constants.yun_banner.getBannerTitle());
        assertEquals("问题与反馈", Constants.wenti_banner.getBannerTitle());

        // Three own tasks and the pending meter readings: the list with its "all" row.
        RecyclerView tasks = home.findViewById(R.id.recycler_view_task);
        Await.until("the tasks", () -> tasks.getAdapter().getItemCount() == 4);
        assertTrue(tasks.isShown() && home.findViewById(R.id.ll_task_more).isShown());
        // With four rows the "all" row shows; the later test sees it hidden with three.
        assertTrue(home.findViewById(R.id.ll_task_all).isShown());
        assertFalse(home.findViewById(R.id.ll_task_empty).isShown());
    }

    @Test
    public void noTaskShowsTheEmptyPanelOneTaskTheSingleCardAndThreeTheList() throws Exception {
        // The supplier account has no tasks: the test waits until the list panel is hidden, then
        // the empty panel must show.
        View supplier = open("gys001", "示例机电工程有限公司", "").getView();
        Await.until("the tasks", () -> !supplier.findViewById(R.id.ll_task_more).isShown());
        assertTrue(supplier.findViewById(R.id.ll_task_empty).isShown());
        assertFalse(supplier.findViewById(R.id.ll_task_one).isShown());

        // lisi has no own task, only pending meter readings.
        View engineer = open("lisi", "李四", "示例广场物业服务中心").getView();
        // One task, the meter reading, gives the single card instead of the list.
        Await.until("the single card", () -> "抄表任务".equals(text(engineer, R.id.tv_task_one_name)));
        assertTrue(engineer.findViewById(R.id.ll_task_one).isShown());
        assertFalse(engineer.findViewById(R.id.ll_task_more).isShown());
        assertFalse(engineer.findViewById(R.id.ll_task_all).isShown());

        // zhangsan with an own task fewer on the server: three tasks, the list without its "all" row.
        ownTasksOf("zhangsan").remove(0);
        // The removal happens before the tab opens, so its request sees two own tasks, which with
        // the meter row makes three rows.
        View home = open("zhangsan", "张三", "").getView();
        RecyclerView tasks = home.findViewById(R.id.recycler_view_task);
        Await.until("the tasks", () -> tasks.getAdapter().getItemCount() == 3);
        assertTrue(tasks.isShown() && home.findViewById(R.id.ll_task_more).isShown());
        assertFalse(home.findViewById(R.id.ll_task_all).isShown());
        assertFalse(home.findViewById(R.id.ll_task_one).isShown());
    }

    /** The user's own tasks in the stand-in's data (seed.json's users have none or three). */
    @SuppressWarnings("unchecked")
    private static JsonArray ownTasksOf(String account) throws ReflectiveOperationException {
        Field backend = BackendStandIn.class.getDeclaredField("backend");
        backend.setAccessible(true);
        Object data = backend.get(BackendStandIn.current());
        Field users = data.getClass().getDeclaredField("users");
        users.setAccessible(true);
        return ((Map<String, JsonObject>) users.get(data)).get(account).getAsJsonArray("tasks");
    }

    @Test
    public void functionsTasksAndBannersOpenWhatTheirTypeSays() {
        View home = open("zhangsan", "张三", "示例花园物业服务中心").getView();
        RecyclerView grid = home.findViewById(R.id.recycler_view_often_use);
        Await.until("the 常用 grid", () -> grid.getAdapter().getItemCount() == 6);

        // The first five cells open by their type: a native screen, two web pages, two
        // mini-programs.
        tap(row(grid, 0));
        assertEquals(EnergyMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(row(grid, 1));
        Intent help = nextStarted();
        assertEquals(X5WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help page URL carries the signed-in account as a query parameter.
        assertEquals("http://help.example/app/#/my/center?account=zhangsan", help.getStringExtra("webUrl"));
        tap(row(grid, 2));
        assertEquals("https://approval.example/", nextStarted().getStringExtra("webUrl"));
        tap(row(grid, 3));
        assertEquals("2021000000000001", MPNebula.lastStartedAppId);
        assertEquals("pages/repair/index/index", MPNebula.lastStartedParams.getString("page"));
        tap(row(grid, 4));
        assertEquals("2021000000000002", MPNebula.lastStartedAppId);

        // Recent ones: the last four with an icon, newest first.
        List<String> recent = new ArrayList<>();
        // Five cells were tapped, but the first, 能耗管理, is not among the recent ones.
        ACacheUtil.getCurrentUseFunctions().forEach(function -> recent.add(function.getModuleName()));
        assertEquals(List.of("设备巡检", "报事报修", "审批中心", "帮助中心"), recent);

        RecyclerView tasks = home.findViewById(R.id.recycler_view_task);
        Await.until("the tasks", () -> tasks.getAdapter().getItemCount() == 4);
        // Task row 1 opens the work-order list page in the same mini-program app id that 报事报修
        // used.
        tap(row(tasks, 1));
        assertEquals("2021000000000001", MPNebula.lastStartedAppId);
        assertEquals("pages/workorder/list/list", MPNebula.lastStartedParams.getString("page"));

        Banner<?, ?> banner = home.findViewById(R.id.home_banner);
        Await.until("the banners", () -> banner.getAdapter() != null);
        // ViewPager2 lays out its pages in a RecyclerView, its first child, so the current banner
        // is tapped like a list row.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tap(row(pages, banner.getCurrentItem()));
        assertEquals("https://portal.example/news/safety.html", nextStarted().getStringExtra("webUrl"));
    }

    @Test
    public void bellOpensTheMessagePageOfTheMiniProgram() {
        View home = open("zhangsan", "张三", "").getView();
        // Cleared so that the value checked below can only come from the bell tap.
        MPNebula.lastStartedAppId = null;

        tap(home.findViewById(R.id.rl_message));

        assertEquals("YOUR_MINI_PROGRAM_APP_ID", MPNebula.lastStartedAppId);
        assertEquals("pages/alipyLogin/alipyLogin?moduleUrl=/workbench/pages/message/index/index",
                MPNebula.lastStartedParams.getString("page"));
        // The bell starts no activity, only the mini-program.
        assertNull(nextStarted());
    }

    /** The work-bench tab as HomeActivity hosts it: with the signed-in user in its arguments. */
    static HomeFragment2 open(String account, String name, String orgName) {
        // Stored in preferences before the fragment starts, as well as being passed in its
        // arguments.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "account", account);
        FragmentActivity host = opened(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        HomeFragment2 home = new HomeFragment2();
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putString("name", name);
        args.putString("orgName", orgName);
        home.setArguments(args);
        // commitNow takes the fragment to its view at once, so callers can use getView on the
        // result.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    /** A user's tap: a second after the previous one, since the screens drop faster taps. */
    static void tap(View view) {
        // Resetting the fast-click timestamp and advancing the clock two seconds get past the gap;
        // the idle afterwards runs what the click posted.
        IsFastClick.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // Only laid-out rows have a holder, so the check polls, moving the looper 20 ms each time
        // so that layout and posted updates can run.
        Await.until("row " + position, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // The count is read on each pass, and each row goes through row, so every row is waited
        // for before its text is read.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            texts.add(text(row(list, position), id));
        }
        return texts;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Takes the next started intent off Robolectric's queue, so each call sees a new one; it
        // returns null when none is left.
        return shadowOf(CommonApplication.getInstance()).getNextStartedActivity();
    }
}
