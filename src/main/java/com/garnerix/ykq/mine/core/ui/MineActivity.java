package com.garnerix.ykq.mine.core.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.exam.commonbiz.event.LogoutEvent;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.ui.activity.BaseHeadViewModelActivity;
import com.garnerix.ykq.mine.R;
import com.garnerix.ykq.mine.core.viewmodel.MineViewModel;
import com.garnerix.ykq.mine.databinding.ActivityMineBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的: the signed-in person (name, account, organisation, position) as sign-in stored them, and
 * 退出登录. It is the screen behind the mine tab's settings row (/mine/SetUpActivity): the only screen
 * of the mine module with the sign-out whose LogoutEvent the work bench waits for.
 */
@Route(path = "/mine/SetUpActivity")
public class MineActivity extends BaseHeadViewModelActivity<ActivityMineBinding, MineViewModel> {

    @Override
    protected MineViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setHeadTitle("我的");
        binding.setActivity(this);
        // "username" holds the person's name; "name" is the typed sign-in name.
        binding.name.setText(SPUtils.get(this, "username", "").toString());
        binding.account.setText(SPUtils.get(this, "account", "").toString());
        binding.orgName.setText(SPUtils.get(this, "orgName", "").toString());
        binding.positionName.setText(SPUtils.get(this, "positionName", "").toString());
        binding.logOut.setOnClickListener(v -> logOut());
    }

    /**
     * Ends the session as an expired identity does (HomeActivity.onIdentityExpiredEvent): the
     * token and stored user data go, only the typed sign-in name and tab stay for the login screen, and
     * the open screens close. LogoutEvent lets the work bench reload energy data at the next
     * sign-in.
     */
    public void logOut() {
        EventBus.getDefault().post(new LogoutEvent());
        SharedPreferencesUtils.setParam(getApplicationContext(), "sp_token", "");
        String lastName = SPUtils.get(this, "name", "").toString();
        String lastLoginType = SPUtils.get(this, "loginType", "0").toString();
        SPUtils.clear();
        SPUtils.put(this, "name", lastName);
        SPUtils.put(this, "loginType", lastLoginType);
        // A new task for the login screen closes every screen of the old session.
        ARouter.getInstance().build("/user/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }
}
