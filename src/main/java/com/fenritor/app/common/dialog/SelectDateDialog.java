/*
 * Wraps a platform DatePickerDialog that opens on today and reports the picked day to a callback
 * as a zero-padded string.
 */
package com.fenritor.app.common.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import com.fenritor.app.common.utils.CommonCallBack;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker: new SelectDateDialog().init(context, title).setCommonCallBack(cb).show(). The
 * chosen day comes back as callback(0, "yyyy-MM-dd 00:00").
 */
public class SelectDateDialog {

    private Context context;
    private String title;
    private CommonCallBack commonCallBack;

    public SelectDateDialog init(Context context, String title) {
        this.context = context;
        this.title = title;
        return this;
    }

    public SelectDateDialog setCommonCallBack(CommonCallBack commonCallBack) {
        this.commonCallBack = commonCallBack;
        return this;
    }

    /**
     * init must run first, since the dialog is built from context and title. Without a callback,
     * the choice is dropped.
     */
    public void show() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            if (commonCallBack != null) {
                // DatePicker months count from 0, hence month + 1, so month 2 and day 5 become
                // -03-05. Locale.US keeps the digits ASCII.
                commonCallBack.callback(0, String.format(Locale.US, "%04d-%02d-%02d 00:00", year, month + 1, dayOfMonth));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }
}
