// Stand-in for the mPaaS dynamic-release SDK core (not served, not in this repo): the release centre that takes processed entities; no release host here, so nothing is applied.
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;

import java.util.List;

public class DynamicReleaseCenterOperator {
    private static DynamicReleaseCenterOperator instance;

    public static synchronized DynamicReleaseCenterOperator getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicReleaseCenterOperator();
        }
        return instance;
    }

    public void processEntities(String bizType, String bizVersion, int flags, List<DynamicReleaseEntity> entities,
            Object callback, Object extra) {
    }
}
