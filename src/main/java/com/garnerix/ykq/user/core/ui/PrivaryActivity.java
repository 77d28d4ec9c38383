/*
 * Shows the user privacy agreement screen, reachable at the router path /user/PrivaryActivity. It
 * uses the activity_privacy layout and a header titled "user privacy agreement".
 */
package com.garnerix.ykq.user.core.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenritor.app.common.ui.activity.BaseHeadViewModelActivity;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.respository.LoginViewModelFactory;
import com.garnerix.ykq.user.core.viewmodel.LoginViewModel;
import com.garnerix.ykq.user.databinding.ActivityPrivacyBinding;

@Route(path = "/user/PrivaryActivity")
public class PrivaryActivity extends BaseHeadViewModelActivity<ActivityPrivacyBinding, LoginViewModel> {

    @Override
    protected LoginViewModel initViewModel() {
        // A LoginViewModelFactory is passed so the provider can build LoginViewModel. The instance
        // is stored in the inherited viewModel field and also returned.
        viewModel = new ViewModelProvider(this,new LoginViewModelFactory()).get(LoginViewModel.class);
        return viewModel;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setHeadTitle("用户隐私协议");
    }

}
