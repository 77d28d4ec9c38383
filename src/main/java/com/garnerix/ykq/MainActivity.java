package com.garnerix.ykq;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.base.util.ActivityUtil;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.garnerix.ykq.user.core.ui.LoginActivity;

/**
 * Launcher: a stored session (token and account) opens the home screen with the saved user, otherwise sign-in.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The sign-in screen registers itself when it opens; a stored session skips it, and the JS-API's
        // sign-out looks it up here.
        ActivityUtil.setLoginClass(LoginActivity.class);
        CommonApplication app = CommonApplication.getInstance();
        if (!TextUtils.isEmpty(app.getToken()) && !TextUtils.isEmpty(app.getAccountNo())) {
            ARouter.getInstance().build("/home/HomeActivity")
                    .withString("account", app.getAccountNo())
                    .withString("name", (String) SPUtils.get(this, "username", ""))
                    .withString("positionName", (String) SPUtils.get(this, "positionName", ""))
                    .withString("orgName", (String) SPUtils.get(this, "orgName", ""))
                    .withBoolean("isF", (Boolean) SPUtils.get(this, "isF", false))
                    .navigation(this);
        } else {
            ARouter.getInstance().build("/user/LoginActivity").navigation(this);
        }
        finish();
    }
}
