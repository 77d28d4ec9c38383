/*
 * Polls a condition for up to 15 s of wall time, idling the main looper before each check so
 * replies posted there run first; a timeout or an interrupt fails the test.
 */
package com.garnerix.ykq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition that background work (network replies) makes true holds. */
public final class Await {

    private Await() {
    }

    public static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The flag is restored before fail ends the wait with an AssertionError.
                fail("interrupted waiting for " + what);
            }
        }
    }
}
