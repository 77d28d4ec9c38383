/*
 * Fragment that shows a short knowledge library list. newInstance stores the title and page
 * position in the arguments and keeps the pager in a field. initData reads those values back,
 * gives the root view to the pager, wires the adapter into a vertical RecyclerView and asks the
 * presenter to load. The presenter answers through returnKnowledgeLibrary, which either shows the
 * empty state or fills the list. Taps on an item or on the "more" text open X5WebViewActivity
 * through ARouter with a URL and a title.
 */
package com.garnerix.ykq.house.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.fenritor.app.common.utils.HostUtil;
import com.exam.commonbiz.base.BaseFragment;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.utils.BeanUtil;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.widget.WrapContentHeightViewPager;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.adapter.KnowledgeLibraryAdapter;
import com.garnerix.ykq.house.bean.KnowledgeLibraryInfo;
import com.garnerix.ykq.house.databinding.FragmentLayoutKnowledgelibraryBinding;
import com.garnerix.ykq.house.model.IKnowledgeLibrary;
import com.garnerix.ykq.house.presenter.KnowledgeLibraryPresenter;

import java.util.List;

public class KnowledgeLibraryFragment extends BaseFragment<BaseViewModel, FragmentLayoutKnowledgelibraryBinding> implements
        IKnowledgeLibrary {

    private String mTitle;
    private KnowledgeLibraryAdapter knowledgeLibraryAdapter;

    private WrapContentHeightViewPager viewPager;
    private KnowledgeLibraryPresenter knowledgeLibraryPresenter;

    /**
     * viewPager is held in a field rather than in the Bundle, so a fragment the system recreates
     * from its arguments gets only the title and position and has a null viewPager, which initData
     * checks for.
     */
    public static KnowledgeLibraryFragment newInstance(WrapContentHeightViewPager viewPager, int position, String mTitle) {
        Bundle args = new Bundle();
        KnowledgeLibraryFragment vf = new KnowledgeLibraryFragment();
        args.putString("opt_data", mTitle);
        args.putInt("opt_data2", position);
        vf.setViewPager(viewPager);
        vf.setArguments(args);
        return vf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_knowledgelibrary;
    }

    @Override
    protected void loadData() {

    }

    public void setViewPager(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void initData() {
        // These keys match those written in newInstance, and a missing position defaults to 0.
        mTitle = getArguments().getString("opt_data");
        int position = getArguments().getInt("opt_data2");
        if (viewPager != null) {
            viewPager.setObjectForPosition(binding.getRoot(), position);
        }
        // The presenter reports back through returnKnowledgeLibrary, so the view must be
        // registered before the load request below.
        knowledgeLibraryPresenter = new KnowledgeLibraryPresenter();
        knowledgeLibraryPresenter.setIKnowledgeLibrary(this);
        knowledgeLibraryAdapter = new KnowledgeLibraryAdapter();
        knowledgeLibraryAdapter.setOnItemClickListener(new KnowledgeLibraryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KnowledgeLibraryInfo knowledgeLibraryInfo) {
                // The item's URL is passed as is with a fixed title, unlike the "more" link, which
                // goes through HostUtil.getKnowledgeUrl.
                String path = knowledgeLibraryInfo.detialUrl;
                ARouter.getInstance().build("/webview/X5WebViewActivity").withString("webUrl", path).withString("webUrlTitle", "知识库").navigation();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(knowledgeLibraryAdapter);
        // With nested scrolling off, this list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        binding.recyclerview.setNestedScrollingEnabled(false);
        // The load starts only after the adapter is created and attached, because the callback
        // writes into knowledgeLibraryAdapter.
        knowledgeLibraryPresenter.getKnowledgeLibrary();
        binding.tvMore.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View view) {
                // Constants.yun_banner is static state shared outside this class, so both it and
                // its URL details are checked before use, and otherwise a toast says the feature
                // is not yet available.
                if (Constants.yun_banner != null && Constants.yun_banner.getBannerUrlDetails() != null) {
                    String path = Constants.yun_banner.getBannerUrlDetails().getPath();
                    ARouter.getInstance().build("/webview/X5WebViewActivity")
                            .withString("webUrl", HostUtil.getKnowledgeUrl(path))
                            .withString("webUrlTitle", Constants.yun_banner.getBannerTitle())
                            .navigation();
                } else {
                    ToastUtil.show(CommonApplication.getInstance(), "该功能暂未开通！");
                }
            }
        });
    }

    @Override
    public void returnKnowledgeLibrary(List<KnowledgeLibraryInfo> knowledgeLibraryInfos) {
        // When the result is empty, the list and the "more" link are hidden and llEmpty is shown
        // in their place.
        if (CollectionUtils.isEmpty(knowledgeLibraryInfos)) {
            binding.tvMore.setVisibility(View.GONE);
            binding.recyclerview.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        Log.d("returnNewsTab", BeanUtil.beanToJson(knowledgeLibraryInfos));

        // With three or more items, only the first three are handed to addData one at a time and
        // the "more" link is shown: for 5 items, items 0, 1 and 2 appear. With one or two items,
        // setNewData receives the whole list and tvMore keeps its current visibility.
        if (knowledgeLibraryInfos.size() >= 3){
            knowledgeLibraryAdapter.addData(knowledgeLibraryInfos.get(0));
            knowledgeLibraryAdapter.addData(knowledgeLibraryInfos.get(1));
            knowledgeLibraryAdapter.addData(knowledgeLibraryInfos.get(2));
            binding.tvMore.setVisibility(View.VISIBLE);
        } else {
            knowledgeLibraryAdapter.setNewData(knowledgeLibraryInfos);
        }
    }

}
