/*
 * Shows one tab of news in a vertical list with a "more" button and an empty view, fetching three
 * items per page. initData reads the title and position from the arguments, wires the list and the
 * click handlers, and asks for page 1. Each answer goes to returnNewsTab, which replaces the list
 * for page 1, appends for later pages and decides whether "more" stays. mPageNo holds the last
 * page that brought news, and "more" asks for the one after it. A tapped item opens its path in
 * the web view screen under the tab's title.
 */
package com.garnerix.ykq.house.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.exam.commonbiz.base.BaseFragment;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.net.BaseResponseNews;
import com.exam.commonbiz.net.XApiNews;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.widget.WrapContentHeightViewPager;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.adapter.XinChengNewsAdapter;
import com.garnerix.ykq.house.api.HomeNewsApiService;
import com.garnerix.ykq.house.bean.HomeNewsInfo;
import com.garnerix.ykq.house.databinding.FragmentLayoutXinchengnewsBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One news tab of the work bench: the news of the tab's type from the news portal, a page at a
 * time; "more" appends the next page until the portal's total is reached.
 */
public class XinChengNewsFragment extends BaseFragment<BaseViewModel, FragmentLayoutXinchengnewsBinding> {

    /**
     * Prefix put before item paths that do not start with http.
     */
    private static final String NEWS_HOST = "https://portal.example";
    private static final String METHOD_NEWS_LIST = "getNewsList";
    /**
     * Number of items asked for per page; a shorter page means the end was reached.
     */
    private static final int PAGE_SIZE = 3;

    private String mTitle;
    /**
     * Advances only when a page brings news, so after a failed later page the next tap asks for
     * the same page again.
     */
    private int mPageNo = 1;
    private XinChengNewsAdapter xinChengNewsAdapter;
    private WrapContentHeightViewPager viewPager;

    /**
     * As KnowledgeLibraryFragment.newInstance: title and position go into the arguments, the view
     * pager is a plain field and is null after the system recreates the fragment.
     */
    public static XinChengNewsFragment newInstance(WrapContentHeightViewPager viewPager, int position, String mTitle) {
        Bundle args = new Bundle();
        XinChengNewsFragment vf = new XinChengNewsFragment();
        args.putString("opt_data", mTitle);
        args.putInt("opt_data2", position);
        vf.setViewPager(viewPager);
        vf.setArguments(args);
        return vf;
    }

    public void setViewPager(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_xinchengnews;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        // Needs the arguments set by newInstance; a fragment created without them would throw
        // here.
        mTitle = getArguments().getString("opt_data");
        int position = getArguments().getInt("opt_data2");
        // Hands this tab's root view to the pager for its position; skipped when no pager was set.
        if (viewPager != null) {
            viewPager.setObjectForPosition(binding.getRoot(), position);
        }
        xinChengNewsAdapter = new XinChengNewsAdapter();
        xinChengNewsAdapter.setOnItemClickListener(new XinChengNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeNewsInfo homeNewsInfo) {
                String path = homeNewsInfo.getNewsPath();
                // Items without a path do nothing on click.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // Like the item images, a relative path belongs to the news portal.
                if (!path.startsWith("http")) {
                    path = NEWS_HOST + path;
                }
                ARouter.getInstance().build("/webview/X5WebViewActivity").withString("webUrl", path).withString("webUrlTitle", mTitle).navigation();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(xinChengNewsAdapter);
        binding.recyclerview.setNestedScrollingEnabled(false);
        // Hidden until an answer shows that more pages exist.
        binding.tvMore.setVisibility(View.GONE);
        binding.tvMore.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View view) {
                // Asks for the page after the last one that brought news.
                getNewsTab(mPageNo + 1);
            }
        });
        getNewsTab(1);
    }

    private void getNewsTab(int pageNo) {
        // Sends the method name, the current user's token and account number, the tab title, the
        // page number and the page size, all as strings.
        XApiNews.get(HomeNewsApiService.class)
                .getNewsTab(METHOD_NEWS_LIST, CommonApplication.getInstance().getToken(), CommonApplication.getInstance().getAccountNo(),
                        mTitle, String.valueOf(pageNo), String.valueOf(PAGE_SIZE))
                .enqueue(new Callback<BaseResponseNews<List<HomeNewsInfo>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseNews<List<HomeNewsInfo>>> call, Response<BaseResponseNews<List<HomeNewsInfo>>> response) {
                        // body() is null for an unsuccessful HTTP answer, and returnNewsTab treats
                        // that like a page with no news.
                        returnNewsTab(pageNo, response.body());
                    }

                    @Override
                    public void onFailure(Call<BaseResponseNews<List<HomeNewsInfo>>> call, Throwable t) {
                        Log.d("returnNewsTab", "请求失败：" + t);
                        // A later page that fails leaves "more" in place so it can be asked for again.
                        if (pageNo == 1) {
                            // A failed first page shows the empty view.
                            returnNewsTab(pageNo, null);
                        }
                    }
                });
    }

    /**
     * A first page without news shows the empty view; a later empty page only hides "more".
     */
    private void returnNewsTab(int pageNo, BaseResponseNews<List<HomeNewsInfo>> response) {
        // The answer may arrive after the view is gone.
        if (binding == null || getView() == null) {
            return;
        }
        // A missing body or missing data counts as an empty page.
        List<HomeNewsInfo> newsList = response == null ? null : response.getData();
        if (CollectionUtils.isEmpty(newsList)) {
            // Example: if page 3 brings nothing, "more" disappears while the items already shown
            // stay.
            binding.tvMore.setVisibility(View.GONE);
            if (pageNo == 1) {
                binding.recyclerview.setVisibility(View.GONE);
                binding.llEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Recorded only now, after the page is known to hold news.
        mPageNo = pageNo;
        binding.recyclerview.setVisibility(View.VISIBLE);
        binding.llEmpty.setVisibility(View.GONE);
        if (pageNo == 1) {
            // Page 1 replaces whatever the list held; later pages are added after it.
            xinChengNewsAdapter.setNewData(newsList);
        } else {
            xinChengNewsAdapter.addData(newsList);
        }
        // response is non-null here because its data was not empty. Example with total 7: page 1
        // gives 3 items, 3 >= 3 and 3 < 7, so "more" shows; page 2 brings the count to 6, still
        // below 7, so it stays; page 3 gives 1 item, below the page size, so it hides. With total
        // 6, page 2 already reaches 6 and hides it.
        boolean hasMore = newsList.size() >= PAGE_SIZE && xinChengNewsAdapter.getData().size() < response.total;
        binding.tvMore.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }
}
