// Stand-in for mPaaS Beehive composite UI (com.alipay.mobile.beehive, not public): a one-wheel option picker dialog; the wheels are not drawn here.
package com.alipay.mobile.beehive.compositeui.wheelview.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class OptionPickerDialog extends Dialog {

    public OptionPickerDialog(Activity activity, String title, String positiveString, String negativeString, String[] options) {
        super(activity);
        setTitle(title);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
    }

    public void setNegativeListener(View.OnClickListener listener) {
    }

    public void setSelectedIndex(int index) {
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option, int index);
    }
}
