/*
 * Shows a paged list of reading records for one meter. initData registers the fragment as the view
 * model's IFindReadingRecordModel receiver, reads the meter id and source from the arguments,
 * wires swipe-to-refresh and load-more, and requests page 0. Refresh resets mPageIndex to 0, and
 * load-more increments it before each request. The answer comes back through findReadingRecord,
 * which reads the same mPageIndex to choose between replacing the list and appending to it. The
 * page counter is the one piece of state shared between requests and responses.
 */
package com.garnerix.ykq.energy.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.base.BaseFragment;
import com.garnerix.ykq.energy.adapter.CheckMeterRecordAdapter;
import com.garnerix.ykq.energy.bean.ReadingMeterRecordResponse;
import com.garnerix.ykq.energy.model.IFindReadingRecordModel;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.FragmentLayoutInstrumentCheckMeterRecordBinding;

public class InstrumentCheckMeterRecordFragment extends BaseFragment<EnergyViewModel, FragmentLayoutInstrumentCheckMeterRecordBinding> implements BaseQuickAdapter.RequestLoadMoreListener, IFindReadingRecordModel {


    /**
     * source is stored under "opt_data2" and is only handed to CheckMeterRecordAdapter, which uses
     * it to set how rows look.
     */
    public static InstrumentCheckMeterRecordFragment newInstance(String meterId, String source){

        InstrumentCheckMeterRecordFragment fragment = new InstrumentCheckMeterRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("opt_data", meterId);
        bundle.putString("opt_data2", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    private CheckMeterRecordAdapter mCheckMeterRecordAdapter;

    @Override
    public void initData() {
        // Register the receiver before the first request at the end of this method, so there is
        // somewhere to deliver the result.
        mViewModel.setFindReadingRecordModel(this);
        mMeterId = getArguments().getString("opt_data");
        String source = getArguments().getString("opt_data2");


        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes findReadingRecord replace the adapter data instead of
                // appending to it.
                mPageIndex = 0;
                mViewModel.findReadingRecord(mMeterId, mPageIndex);
            }
        });

        mCheckMeterRecordAdapter = new CheckMeterRecordAdapter(source);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(mCheckMeterRecordAdapter);
        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#F88000"));

        // Scrolling to the end of the list now calls onLoadMoreRequested.
        mCheckMeterRecordAdapter.setOnLoadMoreListener(this, binding.recyclerview);

        mViewModel.findReadingRecord(mMeterId, mPageIndex);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_instrument_check_meter_record;
    }

    private String mMeterId;
    /**
     * Pages are numbered from 0: the first request asks for 0, and the next scroll asks for 1.
     */
    private int mPageIndex = 0;

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request, so the response is handled as a later page
        // and appended.
        mPageIndex++;
        mViewModel.findReadingRecord(mMeterId, mPageIndex);
    }

    @Override
    public void findReadingRecord(ReadingMeterRecordResponse response) {
        // Stop both the pull-to-refresh spinner and the load-more footer first, whatever the
        // response holds.
        binding.swipeRefreshLayout.setRefreshing(false);
        mCheckMeterRecordAdapter.loadMoreComplete();

        if(mPageIndex == 0){
            // A null response or an empty first page shows the empty placeholder with its image,
            // not an empty list.
            if(response == null || CollectionUtils.isEmpty(response.result)){
                binding.emptyLayout.showEmpty("暂无记录", R.drawable.img_empty_check_meter);
            }
            else{
                // 加载了数据
                mCheckMeterRecordAdapter.setNewData(response.result);
                binding.emptyLayout.showSuccess();
            }
        }
        else{
            // When a later page comes back null or empty, loadMoreEnd tells the adapter that no
            // more pages exist.
            if(response == null || CollectionUtils.isEmpty(response.result)){
                // 加载了零条数据 不显示loadmoreview
                mCheckMeterRecordAdapter.loadMoreEnd();
            }
            else{
                mCheckMeterRecordAdapter.addData(response.result);
                binding.emptyLayout.showSuccess();
            }
        }
    }
}
