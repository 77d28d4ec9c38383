/*
 * Shows two DateWheels rows in an AlertDialog, one seeded from startMillis and one from
 * finishMillis, both held inside minMillis..maxMillis. The Builder writes into a new instance's
 * fields before it is shown, and onCreateDialog reads them each time the view is made. On the
 * positive button both rows are read back, clamped, put in order and passed to callback; the
 * negative button only closes the dialog.
 */
package com.exam.commonbiz.datepicker.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.exam.commonbiz.datepicker.widget.data.Type;
import com.exam.commonbiz.datepicker.widget.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A date-range picker: two rows of year/month/day scroll wheels, for the start and the finish date,
 * limited to the min/max milliseconds. "确定" hands the range to the callback.
 */
public class DateScrollerDialog extends DialogFragment {

    /**
     * The day wheel is shown only when this is YEAR_MONTH_DAY.
     */
    private Type type = Type.YEAR_MONTH_DAY;
    private String title;
    /**
     * The defaults 0 and Long.MAX_VALUE leave the range effectively open, so only bounds the
     * caller sets narrow the wheels and the returned dates.
     */
    private long minMillis;
    private long maxMillis = Long.MAX_VALUE;
    /**
     * Both dates default to the moment the dialog object is created, not when it is shown.
     */
    private long startMillis = System.currentTimeMillis();
    private long finishMillis = System.currentTimeMillis();
    private OnDateSetListener callback;

    /**
     * Rebuilt on each onCreateDialog; the button handler reads whichever pair was built last.
     */
    private DateWheels startWheels;
    private DateWheels finishWheels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a rotation: the title, limits, dates and callback live only in its fields.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        startWheels = new DateWheels(context, "开始日期", startMillis);
        finishWheels = new DateWheels(context, "结束日期", finishMillis);
        content.addView(startWheels.row);
        content.addView(finishWheels.row);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    long start = startWheels.getMillis();
                    long finish = finishWheels.getMillis();
                    // The dates are swapped instead of rejected: a finish of 1 March and a start
                    // of 5 March report 1 March to 5 March.
                    if (start > finish) {
                        long earlier = finish;
                        finish = start;
                        start = earlier;
                    }
                    if (callback != null) {
                        callback.onDateSet(DateScrollerDialog.this, start, finish);
                    }
                })
                .create();
    }

    /** One labelled row of year, month and day wheels; the day wheel follows the month's length. */
    private class DateWheels {
        final LinearLayout row;
        final NumberPicker year;
        final NumberPicker month;
        final NumberPicker day;

        DateWheels(Context context, String label, long millis) {
            Calendar min = calendar(minMillis);
            Calendar max = calendar(maxMillis);
            // The seed is clamped first, so millis before minMillis opens the wheels on the min
            // date; the year wheel spans the min and max years.
            Calendar current = calendar(Math.max(minMillis, Math.min(maxMillis, millis)));
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            TextView labelView = new TextView(context);
            labelView.setText(label);
            row.addView(labelView);
            year = wheel(context, min.get(Calendar.YEAR), max.get(Calendar.YEAR), current.get(Calendar.YEAR));
            // Calendar months run 0 to 11 while the wheel shows 1 to 12, hence +1 here and -1 when
            // reading back. Min and max do not limit this wheel, so getMillis clamps instead.
            month = wheel(context, 1, 12, current.get(Calendar.MONTH) + 1);
            day = wheel(context, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
            day.setVisibility(type == Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
            NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) -> {
                Calendar first = Calendar.getInstance();
                first.clear();
                // Day 1 keeps the date from rolling into the next month, and year 2024 with month
                // 2 gives 29. When the max is lowered, NumberPicker pulls a larger current day
                // down to it, so 31 becomes 29.
                first.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
            };
            year.setOnValueChangedListener(fitDays);
            month.setOnValueChangedListener(fitDays);
            row.addView(year);
            row.addView(month);
            row.addView(day);
        }

        long getMillis() {
            Calendar chosen = Calendar.getInstance();
            // clear() drops the current time of day, so the result is local midnight of the chosen
            // day.
            chosen.clear();
            chosen.set(year.getValue(), month.getValue() - 1, day.getValue());
            // A day outside the range snaps to its edge: if minMillis falls on 10 March, choosing
            // 5 March returns minMillis itself, which need not be midnight.
            return Math.max(minMillis, Math.min(maxMillis, chosen.getTimeInMillis()));
        }

        private NumberPicker wheel(Context context, int minValue, int maxValue, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(value);
            // Scrolling stops at the ends instead of jumping from 12 back to 1.
            picker.setWrapSelectorWheel(false);
            // Keeps the picker's text field from taking focus, so values change by scrolling
            // rather than typing.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            return picker;
        }
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static class Builder {
        /**
         * Each Builder owns one dialog, and build returns that same instance every time, so setter
         * calls made later still change it.
         */
        private final DateScrollerDialog dialog = new DateScrollerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMinMilliseconds(long millis) {
            dialog.minMillis = millis;
            return this;
        }

        public Builder setMaxMilliseconds(long millis) {
            dialog.maxMillis = millis;
            return this;
        }

        /**
         * These dates seed the start and finish rows. Each is clamped to the range when the wheels
         * are built.
         */
        public Builder setCurMilliseconds(long startMillis, long finishMillis) {
            dialog.startMillis = startMillis;
            dialog.finishMillis = finishMillis;
            return this;
        }

        public Builder setCallback(OnDateSetListener callback) {
            dialog.callback = callback;
            return this;
        }

        public DateScrollerDialog build() {
            return dialog;
        }
    }
}
