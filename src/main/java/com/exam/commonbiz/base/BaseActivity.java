package com.exam.commonbiz.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.exam.commonbiz.utils.AppManager;
import com.exam.commonbiz.utils.EventBusManager;
import com.exam.commonbiz.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the commonbiz screens: inflates getLayoutId() into binding, makes mViewModel (of the
 * class given as VM), registers with EventBus while useEventBus() is true, then calls initData().
 * Back goes through back().
 */
public abstract class BaseActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected B binding;
    protected VM mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
        if (isUseFullScreenMode()) {
            // Content is laid out under a transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        mViewModel = new ViewModelProvider(this).get(viewModelClass(getClass(), BaseActivity.class));
        if (useEventBus() && !EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Leaves the screen; override to do something first.
     */
    public void back() {
        finish();
    }

    protected abstract int getLayoutId();

    public abstract void initData();

    /**
     * @return true to draw under the status bar
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * @return true when the screen has @Subscribe methods
     */
    public boolean useEventBus() {
        return false;
    }

    public void showCenterToast(String content) {
        ToastUtil.showCenterToast(content);
    }

    /**
     * The VM type argument given where the subclass chain meets base (the first type argument).
     */
    @SuppressWarnings("unchecked")
    static <T> Class<T> viewModelClass(Class<?> type, Class<?> base) {
        while (type != null && type.getSuperclass() != base) {
            type = type.getSuperclass();
        }
        if (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<T>) argument;
                }
            }
        }
        return (Class<T>) BaseViewModel.class;
    }
}
