/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): the liveness result codes the
 * app and this stand-in use.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum ResultCode {
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_LICENSE_INVALID,
    STID_E_API_KEY_INVALID,
    STID_E_DETECT_FAIL,
    STID_E_TIMEOUT,
    STID_E_HACK
}
