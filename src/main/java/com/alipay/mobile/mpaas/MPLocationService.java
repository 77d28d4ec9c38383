/*
 * Offers static entry points for location, reverse geocoding and check-in, passing each call to
 * LBSLocationManagerProxy or to an MPLocationProxy service looked up in the micro-application
 * context. Caller listeners are wrapped in LBSLocationListenerWrapper, which turns each
 * LBSLocation into an MPLocation before passing it on. Continuous requests store their wrapper in
 * a static SparseArray keyed by the caller listener's hashCode. removeUpdatesContinuous uses that
 * key to find the same wrapper the proxy holds, so it must be given the listener object used to
 * start the updates.
 */
package com.alipay.mobile.mpaas;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

public class MPLocationService {
    private static final String TAG = "MPLocationService";

    /**
     * Reads every field it passes from requestParams, so a null requestParams fails at the first
     * getter; it differs from doRequestOnceLocationWithGeo only in passing false where that method
     * passes true.
     */
    public static void doRequestOnceLocation(Context context, MPLocationListener mpLocationListener, MPRequestParams requestParams) {
        LBSLocationManagerProxy.getInstance().requestOnceLocation(context,
                wrapper(mpLocationListener),
                requestParams.getBizType(),
                isH5(requestParams.isH5()),
                requestParams.getCacheTime(),
                requestParams.getOverTime(),
                false,
                requestParams.isNeedSpeed(),
                requestParams.isHighAccuracy(),
                requestParams.isWifiScan(),
                requestParams.isLocationFromAmapApp());
    }

    /**
     * Builds a new wrapper on every call, so two requests with the same listener register two
     * distinct wrapper objects with the proxy.
     */
    private static LBSLocationListenerWrapper wrapper(MPLocationListener listener) {
        return new LBSLocationListenerWrapper(listener);
    }

    /**
     * Adapts an MPLocationListener to the LBSLocationListener the proxy calls back, converting the
     * location type on the way.
     */
    public static class LBSLocationListenerWrapper implements LBSLocationListener {

        private final MPLocationListener listener;

        public LBSLocationListenerWrapper(MPLocationListener mpLocationListener) {
            this.listener = mpLocationListener;
        }

        @Override
        public void onLocationUpdate(LBSLocation lbsLocation) {
            // A null caller listener is accepted at request time, so each callback checks for it
            // and only logs.
            if (listener == null) {
                log("lbs listener is null");
                return;
            }
            listener.onLocationUpdate(MPLocation.create(lbsLocation));
        }

        @Override
        public void onLocationFailed(int errorCode) {
            if (listener == null) {
                log("lbs listener is null");
                return;
            }
            listener.onLocationFailed(errorCode);
        }
    }

    /**
     * Same call as doRequestOnceLocation except for the true flag in seventh position; the final
     * modifiers on the parameters have no effect on the call.
     */
    public static void doRequestOnceLocationWithGeo(Context context,
                                                    final MPLocationListener mpLocationListener,
                                                    final MPRequestParams requestParams) {
        LBSLocationManagerProxy.getInstance().requestOnceLocation(context,
                wrapper(mpLocationListener),
                requestParams.getBizType(),
                isH5(requestParams.isH5()),
                requestParams.getCacheTime(),
                requestParams.getOverTime(),
                true,
                requestParams.isNeedSpeed(),
                requestParams.isHighAccuracy(),
                requestParams.isWifiScan(),
                requestParams.isLocationFromAmapApp());
    }

    public static void doRequestContinueLocation(Context context,
                                                 MPLocationListener mpLocationListener,
                                                 MPRequestParams requestParams) {
        // The wrapper must be created before the put so that the stored object and the one given
        // to the proxy are the same instance, which removal relies on.
        LBSLocationListenerWrapper listener = wrapper(mpLocationListener);
        // A null listener still starts updates, but nothing is stored, so removeUpdatesContinuous
        // cannot stop them; a second request with the same listener overwrites the earlier entry
        // under the same key.
        if (mpLocationListener != null) {
            containers.put(mpLocationListener.hashCode(), listener);
        }
        LBSLocationManagerProxy.getInstance().requestContinueLocation(context,
                listener,
                requestParams.getBizType(),
                isH5(requestParams.isH5()),
                requestParams.getCallbackInterval(),
                requestParams.getMinDistance(),
                requestParams.isHighAccuracy(),
                requestParams.isNeedSpeed());
    }

    /**
     * The proxy takes this flag as a string, so true becomes "T" and false becomes "F".
     */
    private static String isH5(boolean isH5) {
        return isH5 ? "T" : "F";
    }

    private static void log(String message) {
        LoggerFactory.getTraceLogger().info(TAG, message);
    }

    /**
     * Maps a caller listener's hashCode to the wrapper registered for its continuous updates;
     * entries are added in doRequestContinueLocation and removed in removeUpdatesContinuous.
     */
    private static SparseArray<LBSLocationListenerWrapper> containers = new SparseArray<LBSLocationListenerWrapper>();

    public static void removeUpdatesContinuous(final MPLocationListener listener) {
        if (listener == null) {
            return;
        }
        // When no wrapper is stored under this hashCode, the method does nothing; otherwise it
        // unregisters the wrapper, passing a null context, and then drops the entry.
        LBSLocationListenerWrapper wrapper = containers.get(listener.hashCode());
        if (wrapper != null) {
            LBSLocationManagerProxy.getInstance().removeUpdatesContinuous(null, wrapper);
            containers.remove(listener.hashCode());
        }

    }

    /**
     * Sets only bizType and highAccuracy; every other field keeps the builder's default.
     */
    public static MPRequestParams createOnLocationParams(String bizType, boolean highAccuracy) {
        return MPRequestParams
                .newMPRequestParams()
                .bizType(bizType)
                .highAccuracy(highAccuracy)
                .build();
    }

    /**
     * Also fills minDistance and callbackInterval, the two values doRequestContinueLocation reads
     * beyond those of a one-time request.
     */
    public static MPRequestParams continuousLocationParams(String bizType, boolean highAccuracy, float minDistance, int interval) {
        return MPRequestParams
                .newMPRequestParams()
                .bizType(bizType)
                .highAccuracy(highAccuracy)
                .minDistance(minDistance)
                .callbackInterval(interval)
                .build();
    }

    /**
     * Looks the service up by interface name and casts it; callers dereference the result
     * directly, so the service must be registered before any geocode or check-in call.
     */
    private static MPLocationProxy findLocationProxy() {
        return (MPLocationProxy) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(MPLocationProxy.class.getName());
    }

    /**
     * Annotated for worker threads, so callers must keep it off the main thread.
     */
    @WorkerThread
    public static ReGeocodeResult doRequestGeo(MPRequestParams params, MPLocationType locationType) {
        return findLocationProxy().doRequestGeo(params, locationType);
    }

    @WorkerThread
    public static ReGeocodeResult doRequestGeo(double latitude, double longitude, int AREALEVEL) {
        // Builds params that carry only the coordinates and level, and always asks for
        // MPLocationType.AMAP; for example, (30.2, 120.1, AREALEVEL_CITY()) sends level 4.
        MPRequestParams.Builder builder = MPRequestParams.newMPRequestParams();
        LBSLocation lbsLocation = new LBSLocation();
        lbsLocation.setLatitude(latitude);
        lbsLocation.setLongitude(longitude);
        builder.LBSLocation(lbsLocation);
        builder.reGeoLevel(AREALEVEL);
        return doRequestGeo(builder.build(), MPLocationType.AMAP);
    }

    /**
     * The level values run 1 to 6, then jump to 10 and 11; callers pass the returned int to
     * doRequestGeo as AREALEVEL.
     */
    public static int AREALEVEL_CONTINENT() {
        return 1;//大洲
    }

    public static int AREALEVEL_COUNTRY() {
        return 2;//国家
    }

    public static int AREALEVEL_PROVINCE() {
        return 3;//省
    }

    public static int AREALEVEL_CITY() {
        return 4;//城市
    }

    public static int AREALEVEL_DISTRICT() {
        return 5;//区县
    }

    public static int AREALEVEL_TOWN() {
        return 6;//乡镇
    }

    public static int AREALEVEL_STREET() {
        return 10;//街道
    }

    public static int AREALEVEL_STREET_WITH_POIS() {
        return 11;//门牌
    }

    /**
     * 签到
     *
     * @param latitude   纬度
     * @param longtitude 经度
     * @param userId     用户 id
     */
    public static void userCheckIn(double latitude, double longtitude, String userId) {
        // Only latitude and longitude are set on the location handed to the proxy.
        LBSLocation lbsLocation = new LBSLocation();
        lbsLocation.setLatitude(latitude);
        lbsLocation.setLongitude(longtitude);
        findLocationProxy().userCheckIn(lbsLocation, userId);
    }

    /**
     * 使用最后一次定位位置进行签到
     *
     * @param userId 用户 id
     */
    public static void userCheckInWithLastKnownLocation(String userId) {
        // Whatever getLastKnownLocation returns is passed to userCheckIn unchanged.
        LBSLocation location = LBSLocationManagerProxy.getInstance().getLastKnownLocation(LauncherApplicationAgent.getInstance().getApplicationContext());
        findLocationProxy().userCheckIn(location, userId);
    }

    public static MPLocation getLastKnownLocation() {
        return MPLocation.create(LBSLocationManagerProxy.getInstance().getLastKnownLocation(LauncherApplicationAgent.getInstance().getApplicationContext()));
    }

    /**
     * Builds a request that asks for an address, uses the service's last-location cache time,
     * requests geocode level 5 (the value AREALEVEL_DISTRICT returns) and uses a fixed bizType.
     */
    private static LBSLocationRequest createLBSLocationRequest() {
        LBSLocationRequest request = new LBSLocationRequest();
        request.setNeedAddress(true);
        request.setCacheTimeInterval(LBSLocationManagerService.LAST_LOCATION_CACHETIME);
        request.setReGeoLevel(5);
        request.setBizType("mpass_mock_bizType");
        return request;
    }

}
