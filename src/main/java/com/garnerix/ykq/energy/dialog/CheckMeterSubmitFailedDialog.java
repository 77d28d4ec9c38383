/*
 * Shows a centered, dismissible failure dialog on an Activity, and replaces the layout's default
 * text with msg when msg is non-empty. show inflates the layout, displays the dialog and then
 * calls setDialog to size its window to 80% of the display width.
 */
package com.garnerix.ykq.energy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnerix.ykq.house.R;

public class CheckMeterSubmitFailedDialog {

    /**
     * 抄表提交失败弹窗
     */
    public void show(Context context,String msg) {
        if(context == null){
            return;
        }
        // context must be an Activity because it is cast here, and a finishing or destroyed
        // Activity gets no dialog.
        if(((Activity)context).isFinishing() || ((Activity)context).isDestroyed()){
            return;
        }

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_check_meter_submit_failed, null);
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);

        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);

        if(!TextUtils.isEmpty(msg)){
            tv_content.setText(msg);
        }

        dialog.setContentView(layout);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        setDialog(dialog);
    }

    public void setDialog(Dialog dialog){
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is 80% of the display width, truncated: a 1080-pixel display gives 864.
        lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8); //设置宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;//高度自适应
        window.setAttributes(lp);
    }
}
