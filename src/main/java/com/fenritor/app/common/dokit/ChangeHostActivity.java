package com.fenritor.app.common.dokit;

import android.content.Context;
import android.content.Intent;

import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.config.ConfigSP;
import com.exam.commonbiz.event.ChangeHostEvent;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.common.R;
import com.fenritor.app.common.databinding.ActivityChangeHostBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Switches the server environment (ConfigSP.HOST_TYPE) kept under ConfigSP.SP_CURRENT_HOST. A changed
 * choice posts ChangeHostEvent: the home screen then wipes the data of the old host and ends the app, so
 * the next start runs against the chosen one.
 */
public class ChangeHostActivity extends BaseActivity<BaseViewModel, ActivityChangeHostBinding> {

    /**
     * NEW_TASK is required because the DoKit onClick may pass a non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeHostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_host;
    }

    @Override
    public void initData() {
        binding.headBar.tvTitle.setText(R.string.change_host);
        binding.headBar.rlLeft.setOnClickListener(v -> back());
        if (currentHost() == ConfigSP.HOST_TYPE.DEV) {
            binding.rbDev.setChecked(true);
        } else {
            binding.rbPro.setChecked(true);
        }

        binding.btnConfirm.setOnClickListener(v -> {
            ConfigSP.HOST_TYPE chosen = binding.rbDev.isChecked() ? ConfigSP.HOST_TYPE.DEV : ConfigSP.HOST_TYPE.PRO;
            if (chosen != currentHost()) {
                SharedPreferencesUtils.setParam(context, ConfigSP.SP_CURRENT_HOST, chosen.name());
                EventBus.getDefault().post(new ChangeHostEvent());
            }
            finish();
        });
    }

    /**
     * The stored environment; PRO until one is chosen.
     */
    private ConfigSP.HOST_TYPE currentHost() {
        String host = SharedPreferencesUtils.getParam(context, ConfigSP.SP_CURRENT_HOST, ConfigSP.HOST_TYPE.PRO.name()).toString();
        return ConfigSP.HOST_TYPE.DEV.name().equals(host) ? ConfigSP.HOST_TYPE.DEV : ConfigSP.HOST_TYPE.PRO;
    }
}
