package com.exam.commonbiz.datepicker.widget.data;

/**
 * Columns of the date scroller.
 */
public enum Type {
    /** year, month and day */
    YEAR_MONTH_DAY
}
