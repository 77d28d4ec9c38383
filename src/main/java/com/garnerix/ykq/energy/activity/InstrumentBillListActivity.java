/*
 * Shows the current account's water and electricity meters from the local greenDAO table, ten per
 * page, with filters for project, meter type and device state, a free-text search, and a QR scan
 * that opens a meter's detail screen. Each filter pick, search-box change and pull-to-refresh sets
 * mCurrentPage back to 1 and calls loadDbData, which rebuilds the whole query from the three
 * selected ids and the search text. Load-more raises the page and appends its rows. The filter
 * dialogs share the three option lists and the selected ids held in fields. The view model can
 * also push a server page in through findEnergyPage, which replaces the list.
 */
package com.garnerix.ykq.energy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.fenritor.app.common.utils.QrcodeScanUtil;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.greendaodb.ElectricityWaterMeterInfoDao;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.energy.adapter.InstrumentBillListAdapter;
import com.garnerix.ykq.energy.bean.FindEnergyPageResponse;
import com.garnerix.ykq.energy.bean.SearchInstrucmentListInfo;
import com.garnerix.ykq.energy.dialog.InstrucmentListSearchDialog;
import com.garnerix.ykq.energy.model.IFindEnergyPageModel;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.energy.presenter.OrgProjectPresenter;
import com.garnerix.ykq.energy.presenter.ScanPresenter;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.ActivityInstrumentBillListBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Acts as the adapter's load-more listener and as the page callback that initData registers with
 * the view model.
 */
public class InstrumentBillListActivity extends BaseActivity<EnergyViewModel, ActivityInstrumentBillListBinding> implements BaseQuickAdapter.RequestLoadMoreListener, IFindEnergyPageModel {
    private final String TAG = InstrumentBillListActivity.class.getSimpleName();
    private InstrumentBillListAdapter mInstrumentBillListAdapter;
    /**
     * One-based page index. Page n starts at row (n-1)*10. Every filter change and refresh resets
     * it to 1, and only onLoadMoreRequested raises it.
     */
    private int mCurrentPage = 1;

    /**
     * Option lists handed to InstrucmentListSearchDialog. Each list filled in initData starts with
     * an entry whose id is empty and whose label means "all". initSpinnerData clears their checked
     * flags.
     */
    private List<SearchInstrucmentListInfo> mSearchProjectListInfoList = new ArrayList<>();
    private List<SearchInstrucmentListInfo> mSearchTypeListInfoList = new ArrayList<>();
    private List<SearchInstrucmentListInfo> mSearchStateListInfoList = new ArrayList<>();

    /**
     * Selected filter ids. An empty string means loadDbData adds no condition for that filter, so
     * picking an "all" entry (id "") removes it.
     */
    private String mSearchProjectId = "";
    private String mMeterType = "";
    private String mDeviceState = "";//设备状态

    /**
     * Starts the screen from any Context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InstrumentBillListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instrument_bill_list;
    }

    @Override
    public void initData() {
        // Registers this activity as the target for findEnergyPage results from the view model.
        mViewModel.setFindEnergyPageModel(this);
        binding.headBar.tvTitle.setText("仪表台账");
        binding.headBar.rlLeft.setOnClickListener((view -> {
            finish();
        }));

        binding.headBar.ivScan.setVisibility(View.VISIBLE);
        binding.headBar.rlRight.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Scan callback. A null result means nothing usable was scanned, so it returns
                // without a message.
                QrcodeScanUtil.scan(InstrumentBillListActivity.this, (code, result) -> {
                    if (result == null) {
                        return;
                    }

                    // Converts the scanned text to a meter id and looks that meter up. A miss
                    // shows a toast instead of opening the detail screen.
                    ElectricityWaterMeterInfo info = ElectricityWaterMeterPresenter.getByMeterId(ScanPresenter.getMeterId(result.toString()));
                    if (info == null) {
                        showCenterToast("未找到仪表信息");
                        return;
                    }

                    InstrumentDetailActivity.start(context, info.getMeterId());
                });
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1 from the local table.
                mCurrentPage = 1;
                loadDbData();
                // loadDbData runs synchronously before this is posted, so the spinner is simply
                // hidden after a fixed 1500 ms, whatever the data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1500);
            }
        });

        mInstrumentBillListAdapter = new InstrumentBillListAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(mInstrumentBillListAdapter);
        //让recyclerview沿用滑动事件
        binding.recyclerview.setNestedScrollingEnabled(true);

        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#F88000"));

        // Binds load-more to this activity so that scrolling to the end calls onLoadMoreRequested.
        mInstrumentBillListAdapter.setOnLoadMoreListener(this, binding.recyclerview);

        mInstrumentBillListAdapter.setOnItemClickListener(new InstrumentBillListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ElectricityWaterMeterInfo info) {
                InstrumentDetailActivity.start(context, info.getMeterId());
            }
        });

        binding.llProject.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Highlights the project tab while its dialog is open. onDialogDismiss below
                // restores the normal look.
                changeSearchState(true, binding.tvProject, binding.checkProject);

                InstrucmentListSearchDialog dialog = new InstrucmentListSearchDialog();
                // Passes the current selected id with the options so the dialog can tell which
                // entry is in effect.
                dialog.init(
                        context,
                        binding.llSearchContainer,
                        mSearchProjectListInfoList,
                        mSearchProjectId,
                        new InstrucmentListSearchDialog.OnDialogClickListener() {
                            @Override
                            public void onItemClick(int position, SearchInstrucmentListInfo info) {
                                // Stores the picked id, shows its name and reloads from page 1, so
                                // results never mix rows from the old and new filter.
                                mSearchProjectId = info.id;
                                binding.tvProject.setText(info.name);
                                mCurrentPage = 1;
                                loadDbData();
                            }

                            @Override
                            public void onDialogDismiss() {
                                changeSearchState(false, binding.tvProject, binding.checkProject);
                            }

                        });
            }
        });

        binding.llType.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                changeSearchState(true, binding.tvType, binding.checkType);

                InstrucmentListSearchDialog dialog = new InstrucmentListSearchDialog();
                dialog.init(
                        context,
                        binding.llSearchContainer,
                        mSearchTypeListInfoList,
                        mMeterType,
                        new InstrucmentListSearchDialog.OnDialogClickListener() {
                            @Override
                            public void onItemClick(int position, SearchInstrucmentListInfo info) {
                                // The type id is compared directly with the MeterType column. The
                                // ids here equal their display text.
                                mMeterType = info.id;
                                binding.tvType.setText("类型:" + info.name);
                                mCurrentPage = 1;
                                loadDbData();
                            }

                            @Override
                            public void onDialogDismiss() {
                                changeSearchState(false, binding.tvType, binding.checkType);
                            }
                        });
            }
        });

        binding.llState.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                changeSearchState(true, binding.tvState, binding.checkState);

                InstrucmentListSearchDialog dialog = new InstrucmentListSearchDialog();
                dialog.init(
                        context,
                        binding.llSearchContainer,
                        mSearchStateListInfoList,
                        mDeviceState,
                        new InstrucmentListSearchDialog.OnDialogClickListener() {
                            @Override
                            public void onItemClick(int position, SearchInstrucmentListInfo info) {
                                // State ids are stored as strings and matched against the
                                // DeviceState column.
                                mDeviceState = info.id;
                                binding.tvState.setText("状态:" + info.name);
                                mCurrentPage = 1;
                                loadDbData();
                            }

                            @Override
                            public void onDialogDismiss() {
                                changeSearchState(false, binding.tvState, binding.checkState);
                            }
                        });
            }
        });

        binding.includeSearch.edtSearchContent.setHint("请输入搜索内容");
        binding.ivSearch.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Clears the checked marks on all three option lists. The selected ids and tab
                // labels are left as they are.
                initSpinnerData();

                // Setting the text to "" fires the TextWatcher below, which reloads page 1 with no
                // search text.
                binding.includeSearch.edtSearchContent.setText("");
                // Toggles between the filter bar and the search bar, so each tap shows exactly one
                // of them.
                if (binding.llSearchSpiner.getVisibility() == View.GONE) {
                    binding.llSearchSpiner.setVisibility(View.VISIBLE);
                    binding.llSearch.setVisibility(View.GONE);
                } else {
                    binding.llSearchSpiner.setVisibility(View.GONE);
                    binding.llSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.includeSearch.edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change to the text runs a new page-1 query, so typing queries the database
                // once per keystroke.
                if (s.length() > 0) {
                    binding.includeSearch.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.includeSearch.ivClear.setVisibility(View.INVISIBLE);
                }
                mCurrentPage = 1;
                loadDbData();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.includeSearch.ivClear.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                binding.includeSearch.edtSearchContent.setText("");
            }
        });

        // Builds the fixed type options. The empty id means all types.
        mSearchTypeListInfoList.add(new SearchInstrucmentListInfo("", "全部"));
        mSearchTypeListInfoList.add(new SearchInstrucmentListInfo("电表", "电表"));
        mSearchTypeListInfoList.add(new SearchInstrucmentListInfo("水表", "水表"));

        mSearchStateListInfoList.add(new SearchInstrucmentListInfo("", "全部"));
        mSearchStateListInfoList.add(new SearchInstrucmentListInfo("0", "停用"));
        mSearchStateListInfoList.add(new SearchInstrucmentListInfo("1", "启用"));//设备状态(1:启用、0:停用)

        // Project options come from the stored organisation projects. If there are none, the
        // project list stays empty and its dialog has nothing to show, not even "all".
        List<OrgProjectInfo> list = OrgProjectPresenter.getList();
        if (!CollectionUtils.isEmpty(list)) {
            List<SearchInstrucmentListInfo> tempList = OrgProjectPresenter.orgInfoConvertToSearchInfo(list);
            tempList.add(0, new SearchInstrucmentListInfo("", "全部"));
            mSearchProjectListInfoList.addAll(tempList);
        }

        // Initial load, run after the listeners and option lists are set up.
        loadDbData();
    }

    /**
     * Queries the meter table for the current account, adds only the non-empty filters, keeps rows
     * whose delete flag is "0", then loads one page of ten. On page 1 it replaces the list or
     * shows the empty state. On later pages it appends rows or ends load-more.
     */
    private void loadDbData() {
        String searchContent = binding.includeSearch.edtSearchContent.getText().toString();
        String accountNo = CommonApplication.getInstance().getAccountNo();

        QueryBuilder<ElectricityWaterMeterInfo> queryBuilder = CommonApplication.getInstance().getDaoSession().getElectricityWaterMeterInfoDao().queryBuilder();
        queryBuilder.where(ElectricityWaterMeterInfoDao.Properties.AccountNo.eq(accountNo));
        if (!TextUtils.isEmpty(mSearchProjectId)) {
            queryBuilder.where(ElectricityWaterMeterInfoDao.Properties.OrgId.eq(mSearchProjectId));
        }

        if (!TextUtils.isEmpty(mMeterType)) {
            queryBuilder.where(ElectricityWaterMeterInfoDao.Properties.MeterType.eq(mMeterType));
        }

        if (!TextUtils.isEmpty(mDeviceState)) {
            queryBuilder.where(ElectricityWaterMeterInfoDao.Properties.DeviceState.eq(mDeviceState));
        }
        queryBuilder.where(ElectricityWaterMeterInfoDao.Properties.DeleteFlg.eq("0"));//删除标记(0:有效、1:删除)

        // With search text, a row must also contain it somewhere in the meter name, meter number,
        // install position or resource code. These four LIKE conditions are joined by OR and
        // combined with the other filters by AND.
        if (!TextUtils.isEmpty(searchContent)) {
            queryBuilder.where(ElectricityWaterMeterInfoDao.Properties.AccountNo.eq(accountNo), queryBuilder.or(
                    ElectricityWaterMeterInfoDao.Properties.MeterName.like("%" + searchContent + "%"),
                    ElectricityWaterMeterInfoDao.Properties.MeterNo.like("%" + searchContent + "%"),
                    ElectricityWaterMeterInfoDao.Properties.InstallPosition.like("%" + searchContent + "%"),
                    ElectricityWaterMeterInfoDao.Properties.ResCode.like("%" + searchContent + "%")
            ));
        }

        // Worked example: mCurrentPage 3 gives offset (3-1)*10 = 20 with limit 10, which covers
        // result rows 21 to 30.
        int firstIndex = (mCurrentPage - 1) * 10;
        queryBuilder.offset(firstIndex);
        queryBuilder.limit(10);

        // The count is used only in the log line below.
        long count = queryBuilder.count();

        List<ElectricityWaterMeterInfo> list = queryBuilder.list();
        Log.d(TAG, "总共" + count + "条，本次加载了" + list.size() + "条数据---page: " + mCurrentPage);

        if (mCurrentPage == 1) {
            // An empty first page shows the empty-state layout with a message and an image. Only a
            // non-empty first page is passed to the adapter through setNewData.
            if (CollectionUtils.isEmpty(list)) {
                binding.emptyLayout.showEmpty("暂无数据", R.drawable.img_empty_check_meter);
            } else {
                mInstrumentBillListAdapter.setNewData(list);
                binding.emptyLayout.showSuccess();
            }
        } else {
            // Ends the adapter's current load-more request first. An empty later page then calls
            // loadMoreEnd, so the adapter stops requesting further pages.
            mInstrumentBillListAdapter.loadMoreComplete();

            if (!CollectionUtils.isEmpty(list)) {
                mInstrumentBillListAdapter.addData(list);
            } else {
                mInstrumentBillListAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Shows whether a filter tab is active: checked with orange text while its dialog is open,
     * unchecked with black text after it closes. A null view makes it do nothing.
     */
    private void changeSearchState(boolean searchState, TextView label, CheckBox checkBox) {
        if (label == null || checkBox == null) {
            return;
        }
        if (searchState) {
            checkBox.setChecked(true);
            label.setTextColor(getResources().getColor(R.color.color_orange));
        } else {
            checkBox.setChecked(false);
            label.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        Log.d(TAG, "------onLoadMoreRequested------");
        // Moves to the next page before loading, so loadDbData computes the next offset and
        // appends the rows.
        mCurrentPage++;
        loadDbData();
    }

    @Override
    public void findEnergyPage(FindEnergyPageResponse findEnergyPageResponse) {
        // A null response or an empty result is ignored, so the list currently shown stays as it
        // is.
        if (findEnergyPageResponse == null || CollectionUtils.isEmpty(findEnergyPageResponse.result)) {
            return;
        }
        // Replaces the whole adapter list with the response rows. This does not change
        // mCurrentPage or the filter fields.
        mInstrumentBillListAdapter.setNewData(findEnergyPageResponse.result);
    }

    /**
     * Resets the checked flag on every entry of the three option lists. Each list is checked for
     * emptiness on its own, so an empty project list is simply skipped.
     */
    private void initSpinnerData() {
        if (!CollectionUtils.isEmpty(mSearchProjectListInfoList)) {
            int listSize = mSearchProjectListInfoList.size();
            for (int i = 0; i < listSize; i++) {
                mSearchProjectListInfoList.get(i).checked = false;
            }
        }

        if (!CollectionUtils.isEmpty(mSearchTypeListInfoList)) {
            int listSize = mSearchTypeListInfoList.size();
            for (int i = 0; i < listSize; i++) {
                mSearchTypeListInfoList.get(i).checked = false;
            }
        }

        if (!CollectionUtils.isEmpty(mSearchStateListInfoList)) {
            int listSize = mSearchStateListInfoList.size();
            for (int i = 0; i < listSize; i++) {
                mSearchStateListInfoList.get(i).checked = false;
            }
        }
    }
}
