/*
 * Shows one page of a paged grid of frequently used functions. newInstance stores the page's item
 * list and position in the arguments and sets the pager on the instance. setUpView hands the
 * page's root view and position to that pager, and setUpData fills a four-column grid from the
 * stored list. In edit mode a tap toggles an item's often-used flag, with a cap on additions, and
 * announces the change on EventBus; outside edit mode a tap opens the item's page. The host reads
 * items and drives edit mode through getData, notifyData and setEditStatus.
 */
package com.garnerix.ykq.house.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenritor.app.base.BaseViewModelFragment;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.exam.commonbiz.utils.ToastUtil;
import com.exam.commonbiz.widget.WrapContentHeightViewPager;
import com.garnerix.ykq.house.HomeTabViewModel;
import com.garnerix.ykq.house.OftenUseFunctionActivity;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.ViewModelFactory;
import com.garnerix.ykq.house.adapter.OftenUseEditAdapter;
import com.garnerix.ykq.house.databinding.FragmentLayoutOftenUseBinding;
import com.garnerix.ykq.house.event.ChangeFunctionEvent;
import com.garnerix.ykq.house.presenter.HomePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OftenUseFunctionFragment extends BaseViewModelFragment<FragmentLayoutOftenUseBinding, HomeTabViewModel> {
    private OftenUseEditAdapter oftenUseEditAdapter;
    private WrapContentHeightViewPager viewPager;

    public static OftenUseFunctionFragment newInstance(WrapContentHeightViewPager viewPager, int position, List<HomeManagements> homeManagementsList) {
        Bundle args = new Bundle();
        OftenUseFunctionFragment fragment = new OftenUseFunctionFragment();
        // The list is cast to Serializable, so it must be a serializable list type or this cast
        // fails.
        args.putSerializable("opt_data", (Serializable) homeManagementsList);
        args.putInt("opt_data2", position);
        // The pager is held only in a field, not in the arguments, so an instance re-created by
        // the system has a null pager.
        fragment.setViewPager(viewPager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_often_use;
    }

    public void setViewPager(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected void setUpView() {
        int position = getArguments().getInt("opt_data2");
        // A null pager closes the host activity instead of registering this page.
        if (viewPager == null) {
            getActivity().finish();
            return;
        }
        viewPager.setObjectForPosition(binding.getRoot(), position);
    }

    @Override
    protected void setUpData() {
        oftenUseEditAdapter = new OftenUseEditAdapter();
        oftenUseEditAdapter.setOnItemClickListener(new OftenUseEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeManagements homeManagements, int position, boolean isEdit) {
                if (isEdit) {
                    save(homeManagements);
                } else {
                    HomePresenter.jumpToPage(getActivity(), homeManagements);
                }
            }
        });

        // Four items per row; nested scrolling is turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        binding.recyclerview.setLayoutManager(gridLayoutManager);
        binding.recyclerview.setAdapter(oftenUseEditAdapter);
        binding.recyclerview.setNestedScrollingEnabled(false);
        List<HomeManagements> homeManagements = (List<HomeManagements>) getArguments().getSerializable("opt_data");
        oftenUseEditAdapter.setNewData(homeManagements);
    }

    @Override
    protected HomeTabViewModel initViewModel() {
        return viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(HomeTabViewModel.class);
    }

    /**
     * Returns an empty list before setUpData has created the adapter, so callers never get null
     * from this fragment.
     */
    public List<HomeManagements> getData() {
        if (oftenUseEditAdapter != null) {
            return oftenUseEditAdapter.getData();
        }

        return new ArrayList<>();
    }

    public void notifyData() {
        if (oftenUseEditAdapter != null) {
            oftenUseEditAdapter.notifyDataSetChanged();
        }
    }

    public void setEditStatus(boolean isEdit) {
        if (oftenUseEditAdapter != null) {
            oftenUseEditAdapter.setEditStatus(isEdit);
            oftenUseEditAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 切换常用状态，并通过事件通知更新
     */
    private void save(HomeManagements homeManagements) {

        // Only additions are capped: an item that is not yet often used is rejected once the
        // activity's static counter reaches 11, while removing an item is always allowed. With a
        // counter of 11, adding shows the toast and posts nothing.
        if (!homeManagements.getOftenUse() &&
                OftenUseFunctionActivity.oftenUseFunctionSize >= 11) {
            ToastUtil.showToast("最多添加11个应用!");
            return;
        }

        ChangeFunctionEvent changeFunctionEvent = new ChangeFunctionEvent();
        changeFunctionEvent.homeManagements = homeManagements;
        // The event carries the same object and is posted before setOftenUse flips its flag; the
        // grid is then redrawn.
        EventBus.getDefault().post(changeFunctionEvent);
        homeManagements.setOftenUse(!homeManagements.getOftenUse());
        oftenUseEditAdapter.notifyDataSetChanged();
    }
}
