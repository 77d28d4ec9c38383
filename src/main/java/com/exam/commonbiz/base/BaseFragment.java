package com.exam.commonbiz.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.exam.commonbiz.utils.EventBusManager;
import com.exam.commonbiz.utils.ToastUtil;

/**
 * Fragment counterpart of BaseActivity: inflates getLayoutId() into binding, makes its own
 * mViewModel, registers with EventBus while the view exists if useEventBus() is true, calls
 * initData() when the view is made and loadData() once, the first time the fragment is resumed.
 */
public abstract class BaseFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends Fragment {

    protected Context context;
    protected B binding;
    protected VM mViewModel;
    private boolean isDataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(BaseActivity.viewModelClass(getClass(), BaseFragment.class));
        if (useEventBus() && !EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
        isDataLoaded = false;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDataLoaded) {
            isDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    public abstract void initData();

    /**
     * Loads the page's data the first time it is shown.
     */
    protected abstract void loadData();

    /**
     * @return true when the fragment has @Subscribe methods
     */
    public boolean useEventBus() {
        return false;
    }

    public void showCenterToast(String content) {
        ToastUtil.showCenterToast(content);
    }
}
