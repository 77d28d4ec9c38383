/*
 * Shows completed meter-reading tasks, requested page by page through the view model rather than
 * read from the local database. initData registers the fragment as the view model's finished-task
 * listener, wires refresh, load-more and the view action, then requests page 1. Every response
 * comes back through returnEnergyTaskFinishData. mCurrentPage is the shared state: refresh and
 * search reset it to 1 so the response replaces the list, and load-more raises it after a
 * two-second delay so the response is appended. Each response also posts a task count for the
 * completed status.
 */
package com.garnerix.ykq.energy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.base.BaseFragment;
import com.exam.commonbiz.event.CheckMeterDataChangeEvent;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.garnerix.ykq.energy.activity.CheckMeterActivity;
import com.garnerix.ykq.energy.adapter.CheckMeterTaskAdapter;
import com.garnerix.ykq.energy.bean.TaskListCachePageResponse;
import com.garnerix.ykq.energy.event.CheckMeterCountChangedEvent;
import com.garnerix.ykq.energy.event.SearchTaskEvent;
import com.garnerix.ykq.energy.model.IEnergyTaskFinishModel;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.FragmentCheckteterCompleteBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成
 */
public class CheckMeterCompleteFragment extends BaseFragment<EnergyViewModel, FragmentCheckteterCompleteBinding> implements BaseQuickAdapter.RequestLoadMoreListener, IEnergyTaskFinishModel {

    private final String TAG = "CheckMeterCompleteFragment";
    private CheckMeterTaskAdapter mCheckMeterTaskAdapter;
    /**
     * 1-based page number sent with each request; on 1 the response replaces the list, above 1 it
     * is appended.
     */
    private int mCurrentPage = 1;
    /**
     * Filters sent with every request, empty until a SearchTaskEvent sets them.
     */
    private String mSearchContent = "";
    private String mStartDate = "";
    private String mEndDate = "";

    /**
     * No arguments are stored; the empty bundle only gives the fragment an arguments object.
     */
    public static CheckMeterCompleteFragment newInstance() {
        CheckMeterCompleteFragment fragment = new CheckMeterCompleteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkteter_complete;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        // Registers this fragment as the IEnergyTaskFinishModel the view model reports to, so
        // results reach returnEnergyTaskFinishData.
        mViewModel.setIEnergyTaskFinishModel(this);

        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#F88000"));

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 so the response replaces the list; the spinner is stopped
                // when the response arrives.
                mCurrentPage = 1;
                getData();
            }
        });

        // Uses the completed status code shared with CheckMeterTaskFragment, so the adapter
        // renders rows as completed tasks.
        mCheckMeterTaskAdapter = new CheckMeterTaskAdapter(CheckMeterTaskFragment.CHECK_METER_STATUS_COMPLETE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(manager);
        binding.recyclerview.setAdapter(mCheckMeterTaskAdapter);
        binding.recyclerview.setNestedScrollingEnabled(true);
        mCheckMeterTaskAdapter.setOnLoadMoreListener(this, binding.recyclerview);
        // Called while the adapter is still empty, before the first page has loaded.
        mCheckMeterTaskAdapter.disableLoadMoreIfNotFullPage();
        mCheckMeterTaskAdapter.setOnItemClickListener(new CheckMeterTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CheckMeterInfo item) {

            }

            @Override
            public void onCheckMeterClick(CheckMeterInfo item, boolean isOpt) {

            }

            @Override
            public void onEditClick(CheckMeterInfo item) {

            }

            // View is the only action handled here, and it passes the whole item rather than a
            // task id.
            @Override
            public void onViewClick(CheckMeterInfo item) {
                CheckMeterActivity.start(context, item);
            }
        });

        // Initial request; mCurrentPage is still 1 at this point.
        getData();
    }

    private void getData() {
        // Asynchronous; the result is handled in returnEnergyTaskFinishData, not here.
        mViewModel.finishedTaskCachePage(mCurrentPage, mSearchContent, mStartDate, mEndDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckMeterDataChangeEvent(CheckMeterDataChangeEvent event) {
        // Only logs; a data change does not reload this list.
        Log.d(TAG, "CheckMeterDataChangeEvent---已完成");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTaskEvent(SearchTaskEvent event) {//搜索
        // Applies every search event without checking event.status, then requests page 1 with the
        // new filters.
        mCurrentPage = 1;
        mSearchContent = event.content;

        mStartDate = event.startDate;
        mEndDate = event.endDate;
        getData();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        Log.d(TAG, "------onLoadMoreRequested------");
        // Posts to a Handler on the calling thread's looper; the page is raised only when the 2000
        // ms delay ends, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage++;
                getData();
            }
        }, 2000);
    }

    @Override
    public void returnEnergyTaskFinishData(TaskListCachePageResponse data) {
        // The spinner is stopped whatever the response holds, including null.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (data == null) {
            // A null response becomes an empty list, so page 1 shows the empty view and later
            // pages end load-more.
            data = new TaskListCachePageResponse();
            data.records = new ArrayList<>();
        }
        // Posted on every response, later pages included, with the total reported by the response.
        EventBus.getDefault().post(new CheckMeterCountChangedEvent(CheckMeterTaskFragment.CHECK_METER_STATUS_COMPLETE, data.total.intValue()));
        // Example: page 1 with no records shows the empty view; page 3 with no records calls
        // loadMoreEnd; page 3 with records appends them.
        if (mCurrentPage == 1) {
            if (CollectionUtils.isEmpty(data.records)) { //请求第一页的任务列表时，任务为空
                binding.emptyLayout.showEmpty();
            } else { //请求第一页的任务列表时, 任务列表不为空
                mCheckMeterTaskAdapter.setNewData(data.records);
                binding.emptyLayout.showSuccess();
            }
        } else {
            if (CollectionUtils.isEmpty(data.records)) {
                mCheckMeterTaskAdapter.loadMoreEnd();
            } else {
                mCheckMeterTaskAdapter.addData(data.records);
                binding.emptyLayout.showSuccess();
                mCheckMeterTaskAdapter.loadMoreComplete();
            }
        }
        // After each response the list is scrolled 300 pixels back toward the top.
        binding.recyclerview.scrollBy(0,-300);
    }


}
