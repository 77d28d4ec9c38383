/*
 * Shows a non-cancelable success dialog on an Activity, closes it after 1000 ms and then calls the
 * callback with code 0 and null data. While the dialog is shown, a listener watches for the
 * Activity's decor view detaching from its window and dismisses the dialog when that happens. The
 * listener is removed when the dialog is dismissed. After show, setDialog sizes the window to 80%
 * of the display width.
 */
package com.garnerix.ykq.energy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fenritor.app.common.utils.CommonCallBack;
import com.garnerix.ykq.house.R;

public class CheckMeterSubmitSuccessDialog {

    /**
     * 抄表提交成功弹窗，1秒后自动关闭
     */
    public void show(Context context, CommonCallBack commonCallBack) {

        // A null context skips everything, including the callback; a context that is not an
        // Activity fails at the cast below.
        if (context != null) {

            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }

            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_check_meter_submit_success, null);
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);

            dialog.setContentView(layout);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            setDialog(dialog);

            Window window = ((Activity) context).getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Dismissing on detach closes the dialog if the Activity's window goes away before
                // the timer fires; any exception from that dismiss is ignored.
                View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }
                };
                decorView.addOnAttachStateChangeListener(detachListener);
                // Unregisters the detach listener on any dismissal, whether it comes from the
                // timer or from detach, so the decor view stops referencing this dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        decorView.removeOnAttachStateChangeListener(detachListener);
                    }
                });
            }

            //延迟关闭这个弹窗
            new Handler().postDelayed(new Runnable() {
                // Runs on the Looper of the thread that called show, because the Handler is
                // created with no arguments.
                @Override
                public void run() {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                    }

                    // The callback fires even if the dialog was already dismissed or dismiss
                    // threw, but it never fires for a finishing or destroyed Activity, which
                    // returns earlier.
                    if (commonCallBack != null) {
                        commonCallBack.callback(0, null);
                    }
                }
            }, 1000);
        }
    }

    public void setDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8); //设置宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;//高度自适应
        window.setAttributes(lp);
    }
}
