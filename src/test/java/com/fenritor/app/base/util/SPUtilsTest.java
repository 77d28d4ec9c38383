package com.fenritor.app.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's values: each type comes back as put, a missing key gives the default, sign-out clears. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void valuesOfEachTypeRoundTripAndMissingKeysGiveTheDefault() {
        SPUtils.put(context, "name", "zhangsan");
        SPUtils.put(context, "clockInType", 2);
        SPUtils.put(context, "isF", true);
        SPUtils.put(context, "ratio", 0.5f);
        SPUtils.put(context, "time", 1234567890123L);

        assertEquals("zhangsan", SPUtils.get(context, "name", ""));
        assertEquals(2, SPUtils.get(context, "clockInType", 0));
        assertEquals(true, SPUtils.get(context, "isF", false));
        assertEquals(0.5f, SPUtils.get(context, "ratio", 0f));
        assertEquals(1234567890123L, SPUtils.get(context, "time", 0L));

        assertEquals("0", SPUtils.get(context, "loginType", "0"));
        assertEquals(7, SPUtils.get(context, "missingInt", 7));
        assertEquals(true, SPUtils.get(context, "deviceAuth", true));
        assertEquals(1.5f, SPUtils.get(context, "missingFloat", 1.5f));
        assertEquals(9L, SPUtils.get(context, "missingLong", 9L));
    }

    @Test
    public void containsAndClear() {
        assertFalse(SPUtils.contains(context, "loginType"));
        SPUtils.put(context, "loginType", "1");
        assertTrue(SPUtils.contains(context, "loginType"));

        SPUtils.clear();

        assertFalse(SPUtils.contains(context, "loginType"));
        assertEquals("", SPUtils.get(context, "name", ""));
    }
}
