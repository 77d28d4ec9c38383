package com.garnerix.ykq.house;

import static com.garnerix.ykq.house.WorkbenchTest.nextStarted;
import static com.garnerix.ykq.house.WorkbenchTest.row;
import static com.garnerix.ykq.house.WorkbenchTest.tap;
import static com.garnerix.ykq.house.WorkbenchTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.ui.activity.X5WebViewActivity;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.house.fragment.XinChengNewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.BackendStandIn;

/** A news tab of the work bench. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Before
    public void setUp() throws Exception {
        // The account is stored after startStandIn, which begins a new process state (see
        // WorkbenchTest).
        WorkbenchTest.startStandIn();
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "account", "zhangsan");
    }

    @After
    public void tearDown() {
        WorkbenchTest.closeScreens();
    }

    @Test
    public void newsOfTheTabOpenAsArticles() {
        // The host goes through opened so that tearDown destroys it together with the other
        // screens.
        FragmentActivity host = WorkbenchTest.opened(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        // The fragment gets a null first argument, the number 1 and the tab title; the article
        // intent later carries that title as webUrlTitle.
        XinChengNewsFragment fragment = XinChengNewsFragment.newInstance(null, 1, "新闻资讯");
        // commitNow attaches the fragment at once, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView news = fragment.getView().findViewById(R.id.recyclerview);
        // The list fills only after the backend answers, so the test polls instead of reading it
        // straight away.
        Await.until("the news", () -> news.getAdapter().getItemCount() > 0);

        assertEquals(List.of("集团召开安全生产工作会议", "示例花园获评优秀物业项目", "员工关怀：高温慰问送清凉"), texts(news, R.id.tv_title));
        // Only the first row's icon is checked for visibility.
        assertEquals(View.VISIBLE, row(news, 0).findViewById(R.id.iv_icon).getVisibility());

        // The third row, position 2, is the one whose article link and title are asserted below.
        tap(row(news, 2));
        Intent article = nextStarted();
        assertEquals(X5WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://portal.example/news/5.html", article.getStringExtra("webUrl"));
        assertEquals("新闻资讯", article.getStringExtra("webUrlTitle"));
    }
}
