package com.garnerix.ykq.house;

import static com.garnerix.ykq.house.WorkbenchTest.nextStarted;
import static com.garnerix.ykq.house.WorkbenchTest.open;
import static com.garnerix.ykq.house.WorkbenchTest.row;
import static com.garnerix.ykq.house.WorkbenchTest.tap;
import static com.garnerix.ykq.house.WorkbenchTest.text;
import static com.garnerix.ykq.house.WorkbenchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.event.UserInfoLostEvent;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.fenritor.app.library.uc.user.net.request.HomeFloorRequest;
import com.garnerix.ykq.house.adapter.OftenUseEditAdapter;
import com.garnerix.ykq.house.event.ChangeFunctionEvent;

import com.garnerix.ykq.Await;
import com.garnerix.ykq.energy.adapter.TabFragmentPagerAdapter;
import com.garnerix.ykq.house.fragment.HomeFragment2;
import com.garnerix.ykq.mine.core.ui.PortraitScanActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendStandIn;

/** The 更多 screen of often-used functions; removing one leaves it out of the ids sent, also for ids above 127. */
@RunWith(RobolectricTestRunner.class)
public class OftenUseFunctionActivityTest {

    /**
     * Set by openFromWorkbench; tests read the work bench grid from it to see the grid follow the
     * edits.
     */
    private HomeFragment2 home;
    /**
     * The 更多 screen's controller, kept so tests can pause and resume it, as the recent-list and
     * lost-token checks need.
     */
    private ActivityController<OftenUseFunctionActivity> screen;

    @Before
    public void setUp() throws Exception {
        WorkbenchTest.startStandIn();
        // A signed-in token; the lost-token test clears it to see the screen close.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "sp_token", "token-1");
    }

    @After
    public void tearDown() {
        WorkbenchTest.closeScreens();
    }

    /** 更多 at the end of the work bench's grid opens the screen. */
    private View openFromWorkbench() {
        home = open("zhangsan", "张三", "");
        RecyclerView grid = home.getView().findViewById(R.id.recycler_view_often_use);
        // Six cells are the five chosen functions plus 更多, which is why position 5 is tapped next.
        Await.until("the 常用 grid", () -> grid.getAdapter().getItemCount() == 6);
        tap(row(grid, 5));
        Intent more = nextStarted();
        assertEquals(OftenUseFunctionActivity.class.getName(), more.getComponent().getClassName());
        // The screen is built from the intent the tap started, so it gets the same extras, and it
        // is registered for tearDown.
        screen = WorkbenchTest.opened(Robolectric.buildActivity(OftenUseFunctionActivity.class, more).setup());
        assertNull(screen.get().getSupportActionBar());
        View view = screen.get().getWindow().getDecorView();
        // Two floor tabs mean the backend's floors have arrived; callers may read floor lists
        // after this.
        Await.until("the floor tabs", () -> ((TabLayout) view.findViewById(R.id.tab_layout)).getTabCount() == 2);
        return view;
    }

    /**
     * Index 0 is the 基础服务 floor and 1 the 物业服务 floor, as the tab titles show; the list comes from
     * the fragment the pager adapter holds at that index.
     */
    private RecyclerView floor(View view, int index) {
        TabFragmentPagerAdapter floors = (TabFragmentPagerAdapter) ((ViewPager) view.findViewById(R.id.view_pager)).getAdapter();
        return floors.getItem(index).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void editingAddsAFunctionAndTheWorkbenchGridFollows() {
        View view = openFromWorkbench();
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        assertEquals("基础服务", tabs.getTabAt(0).getText().toString());
        assertEquals("物业服务", tabs.getTabAt(1).getText().toString());
        RecyclerView often = view.findViewById(R.id.recycler_view_often_use);
        assertEquals(List.of("能耗管理", "帮助中心", "审批中心", "报事报修", "设备巡检"), texts(often, R.id.tv_name));

        // Outside edit mode a function opens and becomes a recent one: faceContrast asks for a newer version,
        // certification starts the ID-card scan until the user is verified.
        RecyclerView basic = floor(view, 0);
        // Row 3 of the basic floor is face check; here it only shows the version toast.
        tap(row(basic, 3));
        assertEquals("您的版本过低，请升级至最新版本！", ShadowToast.getTextOfLatestToast());
        // With isVerify "0" and both permissions granted, row 2 opens the ID-card scan; with "1"
        // it only toasts.
        SPUtils.put(CommonApplication.getInstance(), "isVerify", "0");
        shadowOf(CommonApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(row(basic, 2));
        assertEquals(PortraitScanActivity.class.getName(), nextStarted().getComponent().getClassName());
        SPUtils.put(CommonApplication.getInstance(), "isVerify", "1");
        tap(row(basic, 2));
        assertEquals("已实名认证", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming lets the recent list show the two taps, newest first.
        screen.pause().resume();
        assertEquals(List.of("实名认证", "人脸核验"), texts(view.findViewById(R.id.recycler_view_recent), R.id.tv_name));

        // tv_right switches edit mode; while editing, its text reads 完成.
        tap(view.findViewById(R.id.tv_right));
        assertEquals("完成", text(view, R.id.tv_right));
        // In edit mode a tap adds the function and saves at once: the request carries six ids, one
        // more than the five shown before.
        tap(row(basic, 5));
        Await.until("the saved choice", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6,1,2,5,7,8", BackendStandIn.current().received("function").get(0).get("moduleIds").getAsString());
        Await.until("the often-used list", () -> often.getAdapter().getItemCount() == 6);
        RecyclerView grid = home.getView().findViewById(R.id.recycler_view_often_use);
        // The work bench grid on the other screen grows to seven cells, six functions plus 更多,
        // with 考勤日历 first.
        Await.until("the work bench's grid", () -> grid.getAdapter().getItemCount() == 7);
        assertEquals("考勤日历", texts(grid, R.id.tv_name).get(0));
    }

    @Test
    public void noMoreThanElevenFunctions() {
        View view = openFromWorkbench();
        // Edit mode comes first, since only then do taps add functions.
        tap(view.findViewById(R.id.tv_right));
        RecyclerView often = view.findViewById(R.id.recycler_view_often_use);
        RecyclerView property = floor(view, 1);
        // 报事报修 and 设备巡检 are chosen already; the other four of the floor and two more make eleven.
        for (int position : new int[] {2, 3, 4, 5}) {
            // before is read afresh for each tap, so each wait is for exactly one more item.
            int before = often.getAdapter().getItemCount();
            tap(row(property, position));
            Await.until("function " + position, () -> often.getAdapter().getItemCount() == before + 1);
        }
        RecyclerView basic = floor(view, 0);
        for (int position : new int[] {2, 3}) {
            int before = often.getAdapter().getItemCount();
            tap(row(basic, position));
            Await.until("function " + position, () -> often.getAdapter().getItemCount() == before + 1);
        }
        // Five chosen, plus four, plus two, makes eleven, the cap.
        assertEquals(11, often.getAdapter().getItemCount());
        // The number of save requests so far, to show that the refused tap sends none.
        int saved = BackendStandIn.current().received("function").size();

        tap(row(basic, 5));

        assertEquals("最多添加11个应用!", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, BackendStandIn.current().received("function").size());
    }

    @Test
    public void searchKeepsTheLastEightKeywordsUntilCleared() {
        View view = openFromWorkbench();
        EditText search = view.findViewById(R.id.edt_search);
        // Focusing the search box shows the search container.
        search.requestFocus();
        assertTrue(view.findViewById(R.id.ll_search_container).isShown());
        search.setText("管理");
        // Typing alone filters by name: 管理 matches two functions.
        assertEquals(List.of("能耗管理", "装修管理"), texts(view.findViewById(R.id.recyclerviewsearch), R.id.tv_name));
        // Nine keywords are submitted with the keyboard's search action. The history keeps eight,
        // newest first, so the first one, 管理, drops out.
        for (String keyword : new String[] {"管理", "能耗", "帮助", "实名", "人脸", "审批", "考勤", "报事", "设备"}) {
            search.setText(keyword);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        RecyclerView history = view.findViewById(R.id.recyclerviewsearchcontent);
        assertEquals(List.of("设备", "报事", "考勤", "审批", "人脸", "实名", "帮助", "能耗"), texts(history, R.id.tv_name));

        // The delete icon clears the history and hides its section.
        tap(view.findViewById(R.id.iv_search_content_del));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(view.findViewById(R.id.ll_history).isShown());
    }

    @Test
    public void lostTokenOnResumeClosesTheScreen() {
        openFromWorkbench();
        LostListener listener = new LostListener();
        // Registered before the token is cleared, so the event fired on resume is caught.
        EventBus.getDefault().register(listener);
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "sp_token", "");

        screen.pause().resume();

        // Unregistered before the asserts, so a failing assert does not leave it on the bus.
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.lost.size());
        assertTrue(screen.get().isFinishing());
    }

    public static class LostListener {
        final List<UserInfoLostEvent> lost = new ArrayList<>();

        @Subscribe
        public void onUserInfoLostEvent(UserInfoLostEvent event) {
            lost.add(event);
        }
    }

    @Test
    public void removedFunctionIsLeftOutOfTheRequest() throws Exception {
        // get() without setup runs no lifecycle, so onCreate never builds the adapter or the view
        // model; both are set by hand below.
        OftenUseFunctionActivity activity = Robolectric.buildActivity(OftenUseFunctionActivity.class).get();
        OftenUseEditAdapter oftenUseEditAdapter = new OftenUseEditAdapter();
        // The often-used list holds ids 132 and 200, both above 127, the bound the class comment
        // names.
        oftenUseEditAdapter.setNewData(new ArrayList<>(Arrays.asList(
                new HomeManagements(132, "能耗管理", ""), new HomeManagements(200, "帮助", ""))));
        set(activity, "oftenUseEditAdapter", oftenUseEditAdapter);
        CapturingViewModel viewModel = new CapturingViewModel();
        set(activity, "viewModel", viewModel);

        // The tapped item is another object than the list's, as when it comes from a floor tab.
        HomeManagements tapped = new HomeManagements(132, "能耗管理", "");
        // Marked as often used, so the event removes it instead of adding it.
        tapped.setOftenUse(true);
        ChangeFunctionEvent event = new ChangeFunctionEvent();
        event.homeManagements = tapped;
        activity.onChangeFunctionEvent(event);

        // Only 200 remains, so the list's own 132 was matched to the separate tapped object and
        // removed.
        assertEquals("200", viewModel.request.getModuleIds());
    }

    /**
     * Captures the request instead of sending it; the LiveData it returns never gets a value, so
     * nothing reacts to a save.
     */
    private static class CapturingViewModel extends HomeTabViewModel {
        HomeFloorRequest request;

        @Override
        public LiveData<Boolean> suFunction(HomeFloorRequest request) {
            this.request = request;
            return new MutableLiveData<>();
        }
    }

    /**
     * getDeclaredField sees only fields declared by that exact class, so the search walks up the
     * superclasses; a field found in none of them ends in NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
