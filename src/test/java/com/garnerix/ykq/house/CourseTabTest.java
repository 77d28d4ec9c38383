/*
 * Hosts KnowledgeLibraryFragment as the 云学院 tab with a signed-in session and waits for the
 * server's three courses, then checks the course rows, a course link and the 更多 link. The more
 * link depends on the static Constants.yun_banner. setUp clears it; one test sets a banner whose
 * path is the sign-in site, and the other leaves it null and expects a not-open toast. Both tests
 * share the view fields filled in setUp.
 */
package com.garnerix.ykq.house;

import static com.garnerix.ykq.house.WorkbenchTest.nextStarted;
import static com.garnerix.ykq.house.WorkbenchTest.row;
import static com.garnerix.ykq.house.WorkbenchTest.tap;
import static com.garnerix.ykq.house.WorkbenchTest.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.library.uc.user.model.BannerModel;
import com.fenritor.app.library.uc.user.model.HomeMagUrlDetailsModel;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.house.fragment.KnowledgeLibraryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendStandIn;

/** The 云学院 course tab of the work bench. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    /**
     * Filled in setUp from the attached fragment and read by both tests.
     */
    private View tab;
    private RecyclerView courses;

    @Before
    public void setUp() throws Exception {
        WorkbenchTest.startStandIn();
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "account", "zhangsan");
        // The stored token is sso&t-1, but the more link carries only t-1, so only the part after
        // & reaches the URL.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "sp_token", "sso&t-1");
        Constants.yun_banner = null;
        FragmentActivity host = WorkbenchTest.opened(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        KnowledgeLibraryFragment fragment = KnowledgeLibraryFragment.newInstance(null, 0, "云学院");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
        courses = tab.findViewById(R.id.recyclerview);
        // Later rows are asserted by position, so the wait is for exactly three.
        Await.until("the courses", () -> courses.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        WorkbenchTest.closeScreens();
    }

    @Test
    public void threeCoursesWithStarsAndLearnersOpenTheirPagesAndMoreOpensTheSiteKeepingItsQuery() throws Exception {
        assertEquals(List.of("物业服务礼仪", "高低压配电安全", "二次供水设施管理"), texts(courses, R.id.tv_title));
        assertEquals(List.of("服务 | 1260人学习", "工程 | 845人学习", "工程 | 512人学习"), texts(courses, R.id.tv_label));
        List<Float> stars = new ArrayList<>();
        // mStar is private in StarRatingBar, so it is read by reflection for each of the three
        // rows.
        Field star = com.garnerix.ykq.house.widget.StarRatingBar.class.getDeclaredField("mStar");
        star.setAccessible(true);
        for (int position = 0; position < 3; position++) {
            stars.add(star.getFloat(row(courses, position).findViewById(R.id.rating_bar)));
        }
        assertEquals(List.of(5f, 4f, 4f), stars);

        tap(row(courses, 1));
        // The second row opens its course detail, with id 2 in the query.
        assertEquals("https://e-learning.example/course/detail?id=2", nextStarted().getStringExtra("webUrl"));

        BannerModel academy = new BannerModel();
        academy.setBannerTitle("云学院");
        HomeMagUrlDetailsModel site = new HomeMagUrlDetailsModel();
        site.setPath("https://e-learning.example/sso/login?");
        academy.setBannerUrlDetails(site);
        // This banner titled 云学院 is what the more link looks for; its path already ends in a
        // question mark.
        Constants.yun_banner = academy;
        tap(tab.findViewById(R.id.tv_more));
        // Worked through: since the path ends in ?, adAccount, token and redirectUrl are appended
        // with no extra separator. redirectUrl is percent-encoded, so :// becomes %3A%2F%2F and
        // each / becomes %2F.
        assertEquals("https://e-learning.example/sso/login?adAccount=zhangsan&token=t-1"
                + "&redirectUrl=https%3A%2F%2Fe-learning.example%2Fhome%2F", nextStarted().getStringExtra("webUrl"));

        // A site address with its own query keeps it and adds the sign-in after it.
        site.setPath("https://e-learning.example/sso/login?from=app");
        tap(tab.findViewById(R.id.tv_more));
        assertEquals("https://e-learning.example/sso/login?from=app&adAccount=zhangsan&token=t-1"
                + "&redirectUrl=https%3A%2F%2Fe-learning.example%2Fhome%2F", nextStarted().getStringExtra("webUrl"));
    }

    @Test
    public void moreWithoutTheAcademyBannerIsNotOpenYet() {
        // yun_banner is still null from setUp, so more shows a toast and starts nothing.
        tap(tab.findViewById(R.id.tv_more));

        assertEquals("该功能暂未开通！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }
}
