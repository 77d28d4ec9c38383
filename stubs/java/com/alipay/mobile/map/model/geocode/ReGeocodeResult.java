// Stand-in for the mPaaS map SDK's reverse-geocoding result (com.alipay.mobile.map, not public).
package com.alipay.mobile.map.model.geocode;

public class ReGeocodeResult {
}
