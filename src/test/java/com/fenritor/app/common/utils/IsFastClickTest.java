package com.fenritor.app.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The click gate: true lets a click through; a second click within 1000 ms is dropped. */
public class IsFastClickTest {

    @Test
    public void secondClickWithinOneSecondIsDropped() {
        IsFastClick.lastClickTime = System.currentTimeMillis() - 5000;

        assertTrue(IsFastClick.isFastDoubleClick());
        assertFalse(IsFastClick.isFastDoubleClick());

        IsFastClick.lastClickTime -= 1500;
        assertTrue(IsFastClick.isFastDoubleClick());
    }
}
