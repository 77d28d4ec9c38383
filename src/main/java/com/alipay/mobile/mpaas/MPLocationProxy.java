/*
 * Contract for a reverse-geocode request built from request params and a location type, and for a
 * user check-in.
 */
package com.alipay.mobile.mpaas;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

public interface MPLocationProxy {
    ReGeocodeResult doRequestGeo(MPRequestParams params, MPLocationType locationType);

    void userCheckIn(LBSLocation location, String userId);
}
