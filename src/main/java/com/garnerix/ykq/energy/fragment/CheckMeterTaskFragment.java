/*
 * Lists meter-reading tasks of one status, taken from the "opt_data" argument, out of the local
 * greenDAO database for the current account. Rows are filtered by meter name and start date and
 * paged 10 at a time. loadDBData rebuilds the query from the fields mCurrentPage, mSearchContent
 * and the two search dates, then posts the total count for this status. A data change event
 * reloads page 1, and so does a search event for the same status. In the wait-submit status a
 * submit button calls uploadAll. uploadAll sends every eligible wait-submit record as one JSON
 * batch through the view model and keeps those records in uploadAllCheckMeterInfoList.
 * readingMeter then marks them complete and posts a data change event, so subscribed lists reload.
 */
package com.garnerix.ykq.energy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.base.BaseFragment;
import com.exam.commonbiz.event.CheckMeterDataChangeEvent;
import com.exam.commonbiz.greendaodb.CheckMeterInfoDao;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.net.NetUtils;
import com.exam.commonbiz.utils.LoadDialogMgr;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.energy.activity.CheckMeterActivity;
import com.garnerix.ykq.energy.adapter.CheckMeterTaskAdapter;
import com.garnerix.ykq.energy.bean.CheckMeterResponse;
import com.garnerix.ykq.energy.dialog.CheckMeterSubmitFailedDialog;
import com.garnerix.ykq.energy.dialog.CheckMeterSubmitSuccessDialog;
import com.garnerix.ykq.energy.event.CheckMeterCountChangedEvent;
import com.garnerix.ykq.energy.event.SearchTaskEvent;
import com.garnerix.ykq.energy.model.IReadingMeterModel;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.FragmentCheckteterTaskBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 各状态的抄表列表
 */
public class CheckMeterTaskFragment extends BaseFragment<EnergyViewModel, FragmentCheckteterTaskBinding> implements BaseQuickAdapter.RequestLoadMoreListener, IReadingMeterModel {

    //抄表状态
    public static final int CHECK_METER_STATUS_COMPLETE = 1; //已完成
    /**
     * These codes are stored in the State column and passed to the adapter and count events;
     * COMPLETE also switches the ordering to newest update first.
     */
    public static final int CHECK_METER_STATUS_WAIT_HANDLE = 0; //待抄表
    public static final int CHECK_METER_STATUS_WAIT_SUBMIT = 3; //待上传
    public static final int CHECK_METER_STATUS_CLOSED = 2; //已关闭
    public static final int CHECK_METER_STATUS_BACK = 400;//已退单

    private final String TAG = "CheckMeterTaskFragment";
    private CheckMeterTaskAdapter mCheckMeterTaskAdapter;
    /**
     * 1-based page; loadDBData turns it into an offset of (page - 1) * 10.
     */
    private int mCurrentPage = 1;
    /**
     * Text filter, matched as a substring of the meter name; empty or null means no filter.
     */
    private String mSearchContent = "";
    /**
     * The date filter applies only when both bounds are non-empty.
     */
    private String mSearchStartDate = "";
    private String mSearchEndDate = "";
    /**
     * Set in onCreate from the arguments; defaults to 0, the wait-handle status.
     */
    private int mStatus;//抄表状态
    /**
     * Records included in the last batch, filled by uploadAll and used and then nulled by
     * readingMeter; readingMeter ignores responses while it is null or empty.
     */
    private List<CheckMeterInfo> uploadAllCheckMeterInfoList;

    public static CheckMeterTaskFragment newInstance(int status) {
        CheckMeterTaskFragment fragment = new CheckMeterTaskFragment();
        Bundle args = new Bundle();
        // Read back under the same key in onCreate.
        args.putInt("opt_data", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkteter_task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getInt("opt_data", 0);
        }
        Log.d(TAG, "status:" + mStatus);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        // Registers this fragment as the IReadingMeterModel, so the batch submit result reaches
        // readingMeter.
        mViewModel.setReadingMeterModel(this);

        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#F88000"));

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only hides the spinner; it does not reload the list.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The adapter receives this list's status code, as CheckMeterCompleteFragment does with
        // its own.
        mCheckMeterTaskAdapter = new CheckMeterTaskAdapter(mStatus);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(manager);
        binding.recyclerview.setAdapter(mCheckMeterTaskAdapter);
        binding.recyclerview.setNestedScrollingEnabled(true);
        mCheckMeterTaskAdapter.setOnLoadMoreListener(this, binding.recyclerview);
        mCheckMeterTaskAdapter.setOnItemClickListener(new CheckMeterTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CheckMeterInfo item) {

            }

            @Override
            public void onCheckMeterClick(CheckMeterInfo item, boolean isOpt) {
                //抄表时判断任务是否已超时
                if (isOpt && CheckMeterPresenter.checkTaskOverDuration(item.getTaskId())) {
                    // The overdue check runs only when isOpt is true.
                    showCenterToast("任务已超时，不能抄表！");
                    return;
                }
                // Opens with the whole item, while edit and view pass only the task id.
                CheckMeterActivity.start(context, item);
            }

            @Override
            public void onEditClick(CheckMeterInfo item) {
                CheckMeterActivity.start(context, item.getTaskId());
            }

            @Override
            public void onViewClick(CheckMeterInfo item) {
                CheckMeterActivity.start(context, item.getTaskId());
            }
        });

        binding.btnSubmit.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Checks the rows currently shown, then the network, and calls uploadAll only if
                // both pass; uploadAll queries the database itself.
                if (mCheckMeterTaskAdapter.getData().size() == 0) {
                    showCenterToast("当前没有数据需要提交");
                    return;
                }
                if (!NetUtils.isNetSystemUsable(context)) {
                    showCenterToast("当前没有网络，请联网后再上传");
                    return;
                }
                uploadAll();
            }
        });

        //加载本地数据库数据
        loadDBData();
    }

    /**
     * Receives the total count across all pages, not the page size; the button shows only for the
     * wait-submit status with at least one record.
     */
    private void showSubmitAllBtn(int length) {
        if (mStatus == CHECK_METER_STATUS_WAIT_SUBMIT) {
            if (length == 0) {
                binding.btnSubmit.setVisibility(View.GONE);
            } else {
                binding.btnSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            binding.btnSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Called from initData, from search and data change events, and for load-more; mCurrentPage
     * must already hold the page wanted.
     */
    public void loadDBData() {
        String accountNo = CommonApplication.getInstance().getAccountNo();

        // Clearing the greenDAO identity scope makes the query build fresh entity objects instead
        // of returning cached ones that may be stale.
        CommonApplication.getInstance().getDaoSession().clear();

        QueryBuilder<CheckMeterInfo> queryBuilder = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();
        queryBuilder.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        // State is matched against the status code as a string.
        queryBuilder.where(CheckMeterInfoDao.Properties.State.eq(String.valueOf(mStatus)));

        if (!TextUtils.isEmpty(mSearchContent)) {
            // Example: search text "A1" becomes the pattern "%A1%".
            queryBuilder.where(CheckMeterInfoDao.Properties.MeterName.like("%" + mSearchContent + "%"));
        }

        if (!TextUtils.isEmpty(mSearchStartDate) && !TextUtils.isEmpty(mSearchEndDate)) {
            // An inclusive range on Start; a single bound on its own is ignored.
            queryBuilder.where(CheckMeterInfoDao.Properties.Start.ge(mSearchStartDate), CheckMeterInfoDao.Properties.Start.le(mSearchEndDate));
        }

        if (mStatus == CHECK_METER_STATUS_COMPLETE) {//已完成
            queryBuilder.orderDesc(CheckMeterInfoDao.Properties.UpdateTime);
        } else { //其他 待抄表/待提交/已关闭
            queryBuilder.orderAsc(CheckMeterInfoDao.Properties.Start);
        }
        // Counted before offset and limit, so total covers every matching row, not just this page.
        int total = (int) queryBuilder.count();
        // Example: page 3 skips 20 rows and loads rows 21 to 30.
        queryBuilder.offset((mCurrentPage - 1) * 10);
        queryBuilder.limit(10);
        List<CheckMeterInfo> checkMeterInfoList = queryBuilder.list();

        Log.d(TAG, "当前数据：" + checkMeterInfoList.size() + "/" + total);
        if (mCurrentPage == 1) { //加载第1页的任务列表
            if (CollectionUtils.isEmpty(checkMeterInfoList)) { //第一页的任务列表为空
                // The adapter's existing rows are left in place; only the empty view is shown.
                binding.emptyLayout.showEmpty("暂无数据", R.drawable.img_empty_check_meter);
            } else { //第一页的任务列表不为空
                mCheckMeterTaskAdapter.setNewData(checkMeterInfoList);
                binding.emptyLayout.showSuccess();
            }
        } else { //加载后几页的任务列表
            // Called before the rows are added or the end is marked, ending the load-more spinner
            // in both cases.
            mCheckMeterTaskAdapter.loadMoreComplete();
            if (!CollectionUtils.isEmpty(checkMeterInfoList)) { //不为空
                mCheckMeterTaskAdapter.addData(checkMeterInfoList);
            } else { //为空(无更多)
                mCheckMeterTaskAdapter.loadMoreEnd();
            }
        }

        showSubmitAllBtn(total);

        // Posted on every load, paging included, with the full count for this status.
        EventBus.getDefault().post(new CheckMeterCountChangedEvent(mStatus, total));
    }

    /**
     * Ignores the search filters and paging and reads every wait-submit record of the account.
     */
    private void uploadAll() {
        String accountNo = CommonApplication.getInstance().getAccountNo();
        QueryBuilder<CheckMeterInfo> queryBuilder = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();
        queryBuilder.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        queryBuilder.where(CheckMeterInfoDao.Properties.State.eq(CHECK_METER_STATUS_WAIT_SUBMIT));

        // The list is reused across calls and emptied here, so it holds only this batch's records.
        if (uploadAllCheckMeterInfoList == null) {
            uploadAllCheckMeterInfoList = new ArrayList<>();
        }

        if (uploadAllCheckMeterInfoList.size() != 0) {
            uploadAllCheckMeterInfoList.clear();
        }

        List<CheckMeterInfo> checkMeterInfoList = queryBuilder.list();
        JSONArray jsonArray = new JSONArray();
        boolean isNeedLoading = false;
        int listSize = checkMeterInfoList.size();
        for (int i = 0; i < listSize; i++) {
            CheckMeterInfo checkMeterInfo = checkMeterInfoList.get(i);
            // Records without a photo are skipped quietly and do not count as exceptions.
            if (TextUtils.isEmpty(checkMeterInfo.getPhotoUrl())) {//没有照片的, 不需要上传
                continue;
            }

            //判断任务是否已超时 或者 抄表异常 是否上传的判断
            boolean checkMeterException = CheckMeterPresenter.isReadingMeterException(checkMeterInfo);
            boolean checkYearMeterException = CheckMeterPresenter.isReadingMeterYearException(checkMeterInfo);
            // A record that is abnormal, abnormal by year, or overdue is left out and only changes
            // which toast is shown.
            boolean isTaskOverDuration = CheckMeterPresenter.checkTaskOverDuration(checkMeterInfo.getTaskId());

            if (checkMeterException || checkYearMeterException || isTaskOverDuration) {//异常或超时的数据不上传
                isNeedLoading = true;
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Each record is sent with its task id and the current account number as
                    // readerAccount.
                    jsonObject.put("id", checkMeterInfo.getTaskId());
                    jsonObject.put("readerAccount", accountNo);
                    jsonObject.put("meterQuantity", checkMeterInfo.getMeterQuantity());
                    jsonObject.put("phr", checkMeterInfo.getPhr());
                    jsonObject.put("photoUrl", checkMeterInfo.getPhotoUrl());
                    jsonObject.put("remark", checkMeterInfo.getRemark());
                    jsonObject.put("ownerConfirmUrl", checkMeterInfo.getOwnerConfirmUrl());
                    jsonObject.put("abnormalCause", checkMeterInfo.getAbnormalCause());
                    jsonArray.add(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Kept so that readingMeter can mark these exact records complete after a
                // successful submit.
                uploadAllCheckMeterInfoList.add(checkMeterInfo);
            }


        }

        //只有异常或者超时数据，没有可提交的数据
        if (jsonArray.isEmpty() && isNeedLoading) {
            // Every record with a photo was excluded as abnormal or overdue.
            showCenterToast("异常数据无法批量提交！");
            return;
        }

        if (jsonArray.isEmpty()) {
            // Reached when no wait-submit record had a photo.
            showCenterToast("当前没有数据需要提交");
            return;
        }

        LoadDialogMgr.getInstance().show(context, "提交中");
        // The result returns asynchronously in readingMeter.
        mViewModel.submitBatch(jsonArray);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckMeterDataChangeEvent(CheckMeterDataChangeEvent event) {//数据更新了, 重新加载数据
        Log.d(TAG, "CheckMeterDataChangeEvent---" + mStatus);
        mCurrentPage = 1;
        loadDBData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTaskEvent(SearchTaskEvent event) {//搜索
        // Events for other statuses are ignored, so each list applies only the searches meant for
        // it.
        if (event == null) return;
        if (event.status != mStatus) {
            return;
        }
        Log.d(TAG, "status:" + event.status);
        Log.d(TAG, "content:" + event.content);
        Log.d(TAG, "startDate:" + event.startDate);
        Log.d(TAG, "endDate:" + event.endDate);

        // A new search restarts at page 1 and replaces all three filters at once.
        mCurrentPage = 1;
        mSearchContent = event.content;
        mSearchStartDate = event.startDate;
        mSearchEndDate = event.endDate;
        loadDBData();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        Log.d(TAG, "------onLoadMoreRequested------");
        // Unlike the completed list, the page is raised and loaded at once from the local
        // database.
        mCurrentPage++;
        loadDBData();
    }

    @Override
    public void readingMeter(CheckMeterResponse data) {
        // A response that arrives while this fragment holds no pending batch changes nothing.
        if (data == null || CollectionUtils.isEmpty(uploadAllCheckMeterInfoList)) {
            return;
        }

        if (data.isSuccess) {//成功
            new CheckMeterSubmitSuccessDialog().show(getActivity(), null);

            int uploadAllCheckMeterListSize = uploadAllCheckMeterInfoList.size();
            for (int i = 0; i < uploadAllCheckMeterListSize; i++) { //任务置为已完成
                // Marks each submitted record complete by its meterTaskId.
                CheckMeterPresenter.updateTaskCompleteByMeterTaskId(uploadAllCheckMeterInfoList.get(i).meterTaskId);
            }

            //通知数据已更新
            EventBus.getDefault().post(new CheckMeterDataChangeEvent(CHECK_METER_STATUS_COMPLETE));

            //清空uploadAllCheckMeterInfoList
            uploadAllCheckMeterInfoList.clear();
            // Nulled here; uploadAll creates a new list on its next call.
            uploadAllCheckMeterInfoList = null;
        } else {
            // On failure the pending list is kept until the next uploadAll clears it.
            new CheckMeterSubmitFailedDialog().show(context, data.msg);
        }
    }
}
