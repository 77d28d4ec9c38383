/*
 * Wraps an LBSLocation. create returns null for a null location, so every instance holds a
 * location.
 */
package com.alipay.mobile.mpaas;

import com.alipay.mobile.common.lbs.LBSLocation;

public class MPLocation {
    private final LBSLocation lbsLocation;

    private MPLocation(LBSLocation lbsLocation) {
        this.lbsLocation = lbsLocation;
    }

    public static MPLocation create(LBSLocation lbsLocation) {
        return lbsLocation == null ? null : new MPLocation(lbsLocation);
    }
}
