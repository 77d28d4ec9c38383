package com.fenritor.app.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.base.util.ActivityUtil;

/**
 * Root activity of the fenritor screens: fills the ARouter extras (@Autowired fields), keeps the
 * activity in ActivityUtil's stack, lays the window out (fullWindowFlag / getColorPrimary) and
 * owns the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        ActivityUtil.addActivity(this);
        setUpWindow();
    }

    /**
     * True lays the content out under a transparent status bar.
     */
    protected boolean fullWindowFlag() {
        return false;
    }

    /**
     * Status bar colour when the window is not full; 0 keeps the theme's colour.
     */
    protected int getColorPrimary() {
        return 0;
    }

    private void setUpWindow() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (fullWindowFlag()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (getColorPrimary() != 0) {
            window.setStatusBarColor(getColorPrimary());
        }
    }

    /**
     * Shows the loading dialog; callable from any thread.
     */
    protected void showLoading() {
        runOnUiThread(() -> {
            if (ActivityUtil.isDestroy(this)) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(new ProgressBar(this));
                loadingDialog.setCanceledOnTouchOutside(false);
                if (loadingDialog.getWindow() != null) {
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    /**
     * Hides the loading dialog; callable from any thread.
     */
    protected void hideLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityUtil.removeActivity(this);
        super.onDestroy();
    }
}
