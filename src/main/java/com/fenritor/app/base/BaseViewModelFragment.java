/*
 * Inflates the layout in onCreateView; onViewCreated then gives the binding the view's lifecycle,
 * takes the ViewModel, forwards its loading values to the host activity and runs the setup hooks.
 * binding and viewModel stay null until these callbacks run.
 */
package com.fenritor.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Data-binding fragment: inflates getLayoutId, takes its ViewModel from initViewModel, then runs
 * setUpView, setUpListener and setUpData. The ViewModel's loading state drives the hosting
 * BaseActivity's loading dialog.
 */
public abstract class BaseViewModelFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected B binding;
    protected VM viewModel;

    public abstract int getLayoutId();

    protected abstract void setUpView();

    protected abstract void setUpData();

    protected abstract VM initViewModel();

    protected void setUpListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = initViewModel();
        if (viewModel != null) {
            // Observing with the view's lifecycle drops the observer when the view is destroyed,
            // so a recreated view does not register it twice.
            viewModel.getLoading().observe(getViewLifecycleOwner(), show -> {
                if (getActivity() instanceof BaseActivity) {
                    // Boolean.TRUE.equals treats a null value as hide; a host that is not a
                    // BaseActivity gets no dialog.
                    if (Boolean.TRUE.equals(show)) {
                        ((BaseActivity) getActivity()).showLoading();
                    } else {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                }
            });
        }
        setUpView();
        setUpListener();
        setUpData();
    }
}
