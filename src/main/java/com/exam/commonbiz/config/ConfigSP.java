/*
 * Defines SharedPreferences key names and builds account-scoped keys for four stored maximum
 * values. Each getter reads the saved account under SP_ACCOUNT at call time and appends it after a
 * dash, so switching accounts yields separate keys without clearing the old entries.
 */
package com.exam.commonbiz.config;

import com.exam.commonbiz.base.CommonbizApplication;
import com.exam.commonbiz.utils.SharedPreferencesUtils;

public class ConfigSP {

    public static final String SP_ACCOUNT = "account", SP_ACCOUNT_TEST = "account_test",
            SP_LOGIN_TYPE = "loginType", SP_TASK_OVER_DURATION = "sp_task_over_duration", SP_WARNING_LIMIT = "sp_warning_limit", SP_NAME = "name", SP_TOKEN = "sp_token",
            SP_CURRENT_HOST = "sp_current_host";

    public static String getSpMaxUpdateTimeKey() {
        // With account "u1" this yields "sp_max_update_time-u1"; with no saved account, the
        // default "" leaves the key ending in a dash, and every caller in that state shares it.
        return SP_MAX_UPDATE_TIME + "-" + SharedPreferencesUtils.getParam(CommonbizApplication.app, SP_ACCOUNT, "").toString();
    }

    public static String getSpMaxInsertTimeKey() {
        return SP_MAX_INSERT_TIME + "-" + SharedPreferencesUtils.getParam(CommonbizApplication.app, SP_ACCOUNT, "").toString();
    }

    public static String getSpMaxUpdateTimeTaskIdKey() {
        return SP_MAX_UPDATE_TIME_TASK_ID + "-" + SharedPreferencesUtils.getParam(CommonbizApplication.app, SP_ACCOUNT, "").toString();
    }

    public static String getSpMaxInsertTimeMeterIdKey() {
        return SP_MAX_INSERT_TIME_METER_ID + "-" + SharedPreferencesUtils.getParam(CommonbizApplication.app, SP_ACCOUNT, "").toString();
    }

    /**
     * These prefixes stay private, so callers reach them only through the account-scoped getters
     * above.
     */
    private static final String SP_MAX_UPDATE_TIME = "sp_max_update_time";
    private static final String SP_MAX_INSERT_TIME = "sp_max_insert_time";
    private static final String SP_MAX_UPDATE_TIME_TASK_ID = "sp_max_update_time_task_id";
    private static final String SP_MAX_INSERT_TIME_METER_ID = "sp_max_insert_time_meter_id";


    public enum HOST_TYPE {PRO, DEV}
}
