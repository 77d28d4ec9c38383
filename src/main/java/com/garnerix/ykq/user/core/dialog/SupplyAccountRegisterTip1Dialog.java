/*
 * Shows a centered tip dialog that can only be closed with its OK button, which dismisses it and
 * reports code 0 with no data to the callback. show inflates the layout, optionally replaces the
 * content text, wires the button, displays the dialog and then calls setDialog to size its window.
 */
package com.garnerix.ykq.user.core.dialog;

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
import com.garnerix.ykq.user.R;

public class SupplyAccountRegisterTip1Dialog {

    public void show(Context context, String title, final CommonCallBack commonCallBack) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final Dialog dialog;
        LinearLayout layout = (LinearLayout) inflater
                .inflate(R.layout.dialog_layout_supply_account_register_tip1, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // A null or empty title keeps the text that the layout already defines for tv_content.
        if (!TextUtils.isEmpty(title)) {
            TextView twTitle = layout.findViewById(R.id.tv_content);
            twTitle.setText(title);
        }


        layout.findViewById(R.id.tv_ok).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                dialog.dismiss();
                if (commonCallBack != null) {
                    commonCallBack.callback(0, null);
                }
            }
        });
        dialog.setContentView(layout);
        dialog.show();
        // Back presses and outside touches cannot close the dialog, so the callback fires only
        // through the OK button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        setDialog(dialog);
    }

    /**
     * 设置dialog显示位置
     */
    public void setDialog(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        double width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        // The width is 80% of the display width, truncated to an int, so a 1080-pixel-wide display
        // gives 864.
        layoutParams.width = (int) (width * 0.8);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }


}
