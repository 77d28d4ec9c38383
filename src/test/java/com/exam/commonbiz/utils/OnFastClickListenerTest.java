package com.exam.commonbiz.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Clicks within a second of the last one let through are dropped. */
@RunWith(RobolectricTestRunner.class)
public class OnFastClickListenerTest {

    private int clicks;

    @Test
    public void secondClickWithinOneSecondIsIgnored() {
        View button = new View(ApplicationProvider.getApplicationContext());
        button.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                clicks++;
            }
        });

        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        button.performClick();
        assertEquals(1, clicks);

        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        button.performClick();
        assertEquals(2, clicks);
    }
}
