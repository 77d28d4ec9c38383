package com.exam.commonbiz.datepicker.widget.listener;

import com.exam.commonbiz.datepicker.widget.DateScrollerDialog;

/**
 * Receives the range chosen in a DateScrollerDialog, as the start of the first day and the start
 * of the last day, in milliseconds; start is never after finish.
 */
public interface OnDateSetListener {
    void onDateSet(DateScrollerDialog dialog, long startMillis, long finishMillis);
}
