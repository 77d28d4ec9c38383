package com.fenritor.app.common.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.base.BaseViewModel;

/**
 * Skin-aware MVVM activity: sets getLayoutId as a data-binding content view, takes its ViewModel
 * from initViewModel (and shows the loading dialog while the ViewModel says so), then runs
 * initViews, initData and initListener, all inside onCreate.
 */
public abstract class BaseSkinViewModelActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseSkinActivity {

    protected B binding;
    protected VM viewModel;

    public abstract int getLayoutId();

    protected abstract VM initViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        viewModel = initViewModel();
        if (viewModel != null) {
            viewModel.getLoading().observe(this, show -> {
                if (Boolean.TRUE.equals(show)) {
                    showLoading();
                } else {
                    hideLoading();
                }
            });
        }
        initViews(savedInstanceState);
        initData();
        initListener();
    }

    public void initViews(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }
}
