/*
 * Takes one device location and posts it to the server, tagged with a scene name. init stores the
 * activity and scene, then starts locating only when the stored isF flag is true.
 * getLocationClientOption builds a single-shot, high-accuracy AMap client with this object as its
 * listener. onLocationChanged turns a successful fix into a PostLocationRequest for
 * PostLocationViewModel, or shows a toast on failure. getMyLocationStyle separately builds a map
 * marker style whose icon and accuracy circle are transparent.
 */
package com.fenritor.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.R;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.viewModel.PostLocationViewModel;
import com.fenritor.app.library.uc.user.net.request.PostLocationRequest;

public class PostMapLocationUtil implements AMapLocationListener {
    private final String TAG = "PostMapLocationUtil";
    private AMapLocationClient mLocationClient;
    Activity activity;
    private boolean isF;
    private String name ;
    
    /**
     * Created together with this object and reused for every fix it posts.
     */
    PostLocationViewModel viewModel = new  PostLocationViewModel();

    public void init(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
        // When isF is false, no client is created at all, so stopLocation then does nothing.
        isF = (Boolean) SPUtils.get(CommonApplication.getInstance(), "isF", false);
        if (isF){
            getLocationClientOption();
        }

    }

    public void getLocationClientOption() {
        // Destroys any earlier client first, so calling this again does not leave a second client
        // delivering fixes to this listener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        try {
            // The constructor is declared to throw. On failure mLocationClient stays null, since
            // it was cleared above, and no location is attempted.
            mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // The listener is registered before startLocation, so the first fix reaches
        // onLocationChanged.
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔为2秒
        mLocationOption.setInterval(2000);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //给定位客户端设置参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * stop the location
     */
    public void stopLocation() {
        //停止定位
        if (mLocationClient != null) {
            // Only stops the client; it is kept and is destroyed on the next
            // getLocationClientOption call.
            mLocationClient.stopLocation();
        }
    }

    /**
     * 是否开启了GPS
     */
    private boolean isGpsOpen() {
        // Uses the activity stored by init, so it must not be called before init.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        return true;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null == location) {
            return;
        }
        // Error code 0 is success; any other code only shows a toast and posts nothing.
        if (location.getErrorCode() == 0) { //0表示定位成功
            Log.d(TAG, "定位成功:" + location.getLatitude());
            Log.d(TAG, "定位成功:" + location.getLongitude());
            Log.d(TAG, "定位成功:" + location.getAddress());
            // The scene comes from the name passed to init. Coordinates are sent as decimal
            // strings via String.valueOf, for example 39.9 becomes "39.9".
            PostLocationRequest locationRequest = new PostLocationRequest();
            locationRequest.setScene(name);
            locationRequest.setLatitude(String.valueOf(location.getLatitude()));
            locationRequest.setLongitude(String.valueOf(location.getLongitude()));
            viewModel.postFRealTimePoint(locationRequest);
        } else {
            //定位失败
            ToastUtil.show(BasicApplication.getInstance(),"定位失败,请查看手机是否开启了定位权限");
        }
    }

    /**
     * Alpha 0 in both colors makes the accuracy circle's border and fill invisible; the icon is
     * the trans_bg drawable.
     */
    public MyLocationStyle getMyLocationStyle() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        //定位类型
        myLocationStyle.myLocationType(1);
        //设置定位图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.trans_bg));
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        return myLocationStyle;
    }

}
