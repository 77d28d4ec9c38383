/*
 * Shows a non-cancelable warning dialog with two buttons; each one dismisses the dialog and then
 * reports a code to the callback. tv_modify sends 0 and tv_submit sends 1, both with null data.
 * The text is replaced with msg only when msg is non-empty.
 */
package com.garnerix.ykq.energy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenritor.app.common.utils.CommonCallBack;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.house.R;

public class CheckMeterSubmitWarningDialog {

    /**
     * 抄表提交警告弹窗
     */
    public void show(Context context, String msg, CommonCallBack commonCallBack) {
        // Unlike the other submit dialogs, show makes no null or Activity-state check and no cast,
        // so context must be non-null and able to host a dialog.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_check_meter_submit_warning, null);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);

        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);

        if(!TextUtils.isEmpty(msg)){
            tv_content.setText(msg);
        }

        //取消
        layout.findViewById(R.id.tv_modify).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Dismissing first means the callback runs after the dialog is gone; with a null
                // callback the button only closes the dialog.
                dialog.dismiss();
                if(commonCallBack != null){
                    //0表示继续编辑，1表示保存入库
                    commonCallBack.callback(0,null);
                }
            }
        });

        //确认
        layout.findViewById(R.id.tv_submit).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                dialog.dismiss();
                if(commonCallBack != null){
                    //0表示继续编辑，1表示保存入库
                    commonCallBack.callback(1,null);
                }
            }
        });

        dialog.setContentView(layout);
        dialog.show();
        // Neither the back key nor an outside touch closes it, so of the user's inputs only the
        // two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        setDialog(dialog);
    }

    public void setDialog(Dialog dialog){
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8); //设置宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;//高度自适应
        window.setAttributes(lp);
    }
}
