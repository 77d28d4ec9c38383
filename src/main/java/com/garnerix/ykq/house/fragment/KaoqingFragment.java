/*
 * Fragment that shows fragment_kaoqing and gets its KaoqingViewModel from a ViewModelProvider
 * built with KaoqingModelFactory. setUpView attaches a click listener to kaoqingInfo whose body is
 * empty, and setUpData does nothing.
 */
package com.garnerix.ykq.house.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.fenritor.app.base.BaseViewModelFragment;
import com.garnerix.ykq.house.KaoqingModelFactory;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.FragmentKaoqingBinding;
import com.garnerix.ykq.house.viewmodel.KaoqingViewModel;

public class KaoqingFragment extends BaseViewModelFragment<FragmentKaoqingBinding, KaoqingViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kaoqing;
    }

    @Override
    protected void setUpView() {
        binding.kaoqingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected KaoqingViewModel initViewModel() {
        // Scoped to this fragment, the provider returns the same view model instance for as long
        // as this fragment's view model store lives.
        return new ViewModelProvider(this, new KaoqingModelFactory()).get(KaoqingViewModel.class);
    }

    /**
     * GONE also removes promptLl from layout, whereas INVISIBLE would keep its space.
     */
    private void showPrompt(boolean isMy) {
        if (isMy) {
            binding.promptLl.setVisibility(View.VISIBLE);
        } else {
            binding.promptLl.setVisibility(View.GONE);
        }
    }
}
