// Stand-in for mPaaS Beehive composite UI (com.alipay.mobile.beehive, not public): a two-wheel option picker dialog; the wheels are not drawn here.
package com.alipay.mobile.beehive.compositeui.wheelview.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TwoWheelOptionPickerDialog extends Dialog {

    public TwoWheelOptionPickerDialog(Activity activity, String title, String positiveString, String negativeString,
                                      String[] optionsOne, String[] optionsTwo) {
        super(activity);
        setTitle(title);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
    }

    public void setNegativeListener(View.OnClickListener listener) {
    }

    public void setLeftSelectedIndex(int index) {
    }

    public void setRightSelectedIndex(int index) {
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String optionOne, int indexOne, String optionTwo, int indexTwo);
    }
}
