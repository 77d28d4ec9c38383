/*
 * Stand-in for EasyProtector (com.lahm.library, not served): the callback that receives the
 * emulator check report.
 */
package com.lahm.library;

public interface EmulatorCheckCallback {

    void findEmulator(String emulatorInfo);
}
