/*
 * First registration screen: the user types a phone number and requests a code, can open the
 * privacy page, and can move on to step two. The get-code handler checks the number is non-empty
 * and passes CommandTools.isMobileNum, and only then starts a 60-second CountDownTimer and
 * disables the button. Each tick writes the remaining seconds onto the button, and the finish
 * callback re-enables it with resend text. onDestroy cancels the timer so its callbacks stop
 * touching the views once the screen is gone.
 */
package com.garnerix.ykq.user.core.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.common.utils.CommandTools;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.databinding.ActivitySupplyAccountRegisterStep1Binding;

/**
 * @ClassName SupplyAccountRegisterStep1Activity
 * @Description 注册第一步界面
 */
public class SupplyAccountRegisterStep1Activity extends BaseActivity<BaseViewModel, ActivitySupplyAccountRegisterStep1Binding> {

    /**
     * Read from the input on every get-code tap, before validation, so it may hold a value that
     * failed the checks.
     */
    private String mPhone;

    public static void start(Context context) {
        Intent intent = new Intent(context, SupplyAccountRegisterStep1Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_account_register_step1;
    }

    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                SupplyAccountRegisterStep1Activity.this.finish();
            }
        });
        binding.tvPolicy.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // ARouter resolves the target by this path string, so the page must be registered
                // under exactly this path.
                ARouter.getInstance()
                        .build("/user/PrivaryActivity")
                        .navigation();
            }
        });
        binding.tvNextStep.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Opening step two reads neither mPhone nor the timer state.
                SupplyAccountRegisterStep2Activity.start(context);
            }
        });
        binding.tvGetCode.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View view) {
                mPhone = binding.edtPhone.getText().toString();
                // An empty field gets its own message before the format check runs.
                if (TextUtils.isEmpty(mPhone)) {
                    showCenterToast("手机号不能为空");
                    return;
                }
                if (!CommandTools.isMobileNum(mPhone)) {
                    showCenterToast("请输入正确的手机号");
                    return;
                }
                // Disabling the button right after starting keeps a second tap from restarting the
                // countdown while it runs.
                timer.start();
                binding.tvGetCode.setEnabled(false);
            }
        });
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * 60000 ms in total, ticking every 1000 ms; the callbacks run only after start, by which time
     * binding is set.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 42500 ms left shows as 42s.
            String second = millisUntilFinished / 1000 + "s";
            binding.tvGetCode.setText(second);
        }

        @Override
        public void onFinish() {
            // Re-enables the button so a new countdown can be started after the minute is over.
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setText("重新发送");
        }
    };

    /**
     * 停止定时器
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise write to a destroyed screen's views.
        cancelTimer();
    }
}
