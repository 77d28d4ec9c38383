/*
 * Checks DateUtil with fixed inputs: signed seconds between two times, the remainder as text, and
 * a month's last second.
 */
package com.exam.commonbiz.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date text the task deadlines and the range picker rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void secondsBetweenTwoTimesAreSignedFromFirstToSecond() {
        // From one second before midnight to 00:01:29 the next day is 1 + 60 + 29 = 90 seconds.
        // With the second time a day earlier, the result is negative.
        assertEquals(90, DateUtil.getTwoDateRemainderSecond("2024-03-31 23:59:59", "2024-04-01 00:01:29"));
        assertEquals(-86400, DateUtil.getTwoDateRemainderSecond("2024-03-02 00:00:00", "2024-03-01 00:00:00"));
    }

    @Test
    public void remainderIsWrittenInDaysHoursAndMinutes() {
        // Leftover seconds are dropped, and zero day and hour parts are left out of the text.
        assertEquals("2天3小时5分钟", DateUtil.getTwoDateRemainder("2024-03-01 10:00:00", "2024-03-03 13:05:30"));
        assertEquals("45分钟", DateUtil.getTwoDateRemainder("2024-03-01 10:00:00", "2024-03-01 10:45:00"));
    }

    @Test
    public void endOfMonthIsItsLastSecond() {
        // The leap-year February must end on its 29th day.
        assertEquals("2024-02-29 23:59:59", DateUtil.date2Str(DateUtil.getSupportEndDayofMonth(2024, 2)));
        assertEquals("2023-12-31 23:59:59", DateUtil.date2Str(DateUtil.getSupportEndDayofMonth(2023, 12)));
    }
}
