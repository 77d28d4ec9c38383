/*
 * Shows the device's position on an AMap map and decides whether the two punch buttons can be
 * used. Each successful fix from the location client is posted to mHandler. On the first fix the
 * handler asks the view model for nearby points and picks the nearest one; later fixes only
 * re-check the range. updateMapUi compares the distance to that point with its radius, and show()
 * sets both buttons from gspFlag, rangeFlag and kaoqingWay, so any change to these fields must be
 * followed by show(). Taps either send a KaoqingRequest with the fix, device id, emulator result
 * and matched app list, or start a face or portrait scan activity first.
 */
package com.garnerix.ykq.house.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenritor.app.base.BaseViewModelFragment;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.fenritor.app.common.utils.CommonCallBack;
import com.fenritor.app.common.utils.GpsUtil;
import com.fenritor.app.common.utils.IsFastClick;
import com.fenritor.app.common.utils.Ldentifier;
import com.fenritor.app.common.utils.PostMapLocationUtil;
import com.fenritor.app.library.uc.user.model.ExceptionAppModel;
import com.fenritor.app.library.uc.user.model.FaceModel;
import com.fenritor.app.library.uc.user.model.KaoingPoints;
import com.fenritor.app.library.uc.user.net.request.GetKaoQingPointsRequest;
import com.fenritor.app.library.uc.user.net.request.KaoqingRequest;
import com.fenritor.app.library.uc.user.net.request.TodayRequest;
import com.google.gson.Gson;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;
import com.sensetime.liveness.silent.FaceKaoQingActivity;
import com.garnerix.ykq.house.HomeTabViewModel;
import com.garnerix.ykq.house.KaoqingDialog;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.ViewModelFactory;
import com.garnerix.ykq.house.databinding.FragmentMapBinding;
import com.garnerix.ykq.house.util.MapPresenter;
import com.garnerix.ykq.house.util.SensorEventHelper;
import com.garnerix.ykq.mine.core.ui.PortraitScanActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MapFragment extends BaseViewModelFragment<FragmentMapBinding, HomeTabViewModel> implements EmulatorCheckCallback, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private final String TAG = MapFragment.class.getSimpleName();
    /**
     * Kept from onCreate so that initGaoDeMap, which runs later from setUpView, can hand it to
     * MapView.onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * 纬度
     */
    private double mCurrentLat = 0.0D;
    /**
     * 经度
     */
    private double mCurrentLon = 0.0D;
    /**
     * Assigned once by setCircleOptionsOther. Once it is non-null, that method returns early, so
     * the circle is drawn a single time; updateMapUi measures every later fix against it.
     */
    private LatLng mDestinationPoint;
    /**
     * Straight-line distance in metres from the latest fix to mDestinationPoint, recomputed in
     * updateMapUi.
     */
    private double mDistance = 0.0D;
    /**
     * Replaced by the clock-in type from getKaoqingWay. Value 1 keeps both buttons disabled
     * through setUIByWay, 2 and 5 punch directly, 3 and 4 go through a face or portrait flow
     * first.
     */
    public int kaoqingWay = 1;
    /**
     * Bound in setUpView until today() or a successful punch replaces it with the server's text.
     */
    public String attendTime = "今日考勤打卡时间: 未打卡 ~ 未打卡";

    /**
     * Stays null until the first points response. While it is null, each fix in mHandler requests
     * points again; once it is set, fixes only re-run updateMapUi.
     */
    public List<KaoingPoints> kaoqingPointModels = null;
    /**
     * Radius in metres, held as text. It comes first from the response's F3 field and is replaced
     * by the chosen point's ratio when that is non-empty. It is parsed as an int for the circle
     * and as a double for the range check.
     */
    public String kaoqingSize = "";
    private LocationManager lm;
    /**
     * Installed or recently used apps that match the server's list; recomputed on every onResume
     * and sent with each punch and each face scan.
     */
    public List<ExceptionAppModel> exceptionAppModels = new ArrayList<>();
    /**
     * Raw text from the emulator check callback. Empty means no result yet, and isEmulator then
     * reports false.
     */
    public String emulatorInfo = "";
    // 高德地图与定位相关
    private MapView mMapView = null;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private AMap mAMap;
    /**
     * Boxed Boolean that stays null until the clock-in way response arrives; the click handler for
     * ways 3 and 4 reads it.
     */
    public Boolean kaoqingWhite;
    /**
     * Registered in onCreate and unregistered in onDestroy; each new location marker is handed to
     * it in onLocationChanged.
     */
    private SensorEventHelper mSensorHelper;
    /**
     * The marker made by the latest addMarker call. It carries a String tag so that clearMarkers
     * removes it before the next one is added.
     */
    private Marker mLocMarker;

    private static final int REQUEST_CODE_RESULT = 1;
    /**
     * Request code for PortraitScanActivity; onActivityResult does nothing beyond calling super
     * for it.
     */
    private static final int REQUEST_CODE_SCAN = 2;
    /**
     * Zero. It serves as the request code for both liveness activities and the permission request,
     * and as the flag in startDetectActivity that adds the scan extras.
     */
    private static final int SCAN_TYPE_SINGLE_FRONT = 0;
    public static final String EXTRA_SCAN_SIDE = "extra_scan_side";
    public static final String EXTRA_SCAN_MODE = "extra_scan_mode";


    /**
     * Limits the location-failure toast and the bad-circle toast to one showing. Both share this
     * count, and the positioning button resets it to 0.
     */
    private int permissionDenyShowCount = 0;
    String account;
    private GeocodeSearch geocodeSearch;
    /**
     * Read once in onCreate with a default of true; a false value blocks direct punching for ways
     * 2 and 5.
     */
    boolean deviceAuth;
    /**
     * Address sent with punches. It comes from the fix, or from reverse geocoding when the fix has
     * none, so it can arrive after the coordinates.
     */
    private String addr;
    /**
     * Nearest point from getDestinationPoint; its id selects which circle setCircleOptionsOther
     * draws.
     */
    private KaoingPoints destinationPoint;
    int placeId;
    String projectName;
    /**
     * Supplies the location-dot style in initGaoDeMap. It is initialised on resume and after each
     * punch dialog, and stopped on pause.
     */
    private PostMapLocationUtil postMapLocationUtil = new PostMapLocationUtil();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the account and device flag, sets this fragment as the geocoder listener so
        // reverse geocoding results reach onRegeocodeSearched, and starts the sensor helper that
        // onDestroy stops.
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Defaults to an empty string when no account is stored, so the later request builders and
        // toLowerCase never see null from here.
        account = SPUtils.get(getContext(), "account", "").toString();
        deviceAuth = (boolean)SPUtils.get(getContext(),"deviceAuth",true);
        this.savedInstanceState = savedInstanceState;
        geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        mSensorHelper = new SensorEventHelper(getContext());
        mSensorHelper.registerSensorListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void onStart() {
        // Watches the location-providers setting while the fragment is started; onStop removes the
        // observer, so the two calls must stay paired.
        super.onStart();
        //监听GPS定位开关
        getActivity().getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED),
                false, mGpsMonitor);
    }

    /**
     * Writes each point's distance from latLng into its dis field, sorts the list in place by that
     * distance, and takes the first entry as nearest. It also copies that point's project name and
     * id into fields the punch request and face scan use. The caller must pass a non-empty list,
     * and every latitude and longitude string must parse as a double. Example: distances 320, 45
     * and 900 m sort to 45, 320, 900, so the point 45 m away is chosen.
     */
    private KaoingPoints getDestinationPoint(LatLng latLng,List<KaoingPoints> kaoingPoints) {

        for (KaoingPoints kaoingPoints1 : kaoingPoints) {
            LatLng lat = new LatLng(Double.parseDouble(kaoingPoints1.getLatitude()), Double.parseDouble(kaoingPoints1.getLongitude()));
            // Stored on the point itself so that the comparator below can read it without
            // recomputing.
            kaoingPoints1.setDis((double) AMapUtils.calculateLineDistance(lat,latLng));
        }

        Collections.sort(kaoingPoints, new Comparator<KaoingPoints>() {

            @Override
            public int compare(KaoingPoints o1, KaoingPoints o2) {
                return new Double(o1.getDis()).compareTo(new Double(o2.getDis()));
            }
        });

        // The sort reorders the caller's list, so kaoqingPointModels is left in nearest-first
        // order as well.
        destinationPoint = kaoingPoints.get(0);
        projectName = destinationPoint.getProjectName();
        placeId = destinationPoint.getId();
        return kaoingPoints.get(0);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        binding.btnPublicKq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs only when IsFastClick.isFastDoubleClick() returns true.
                if (IsFastClick.isFastDoubleClick()) {
                    // The public punch checks only gspFlag, not rangeFlag, so it works outside the
                    // circle; show() applies the same rule when it enables this button.
                    if (gspFlag) {
                        kaoqing(true);
                    } else {
                        ToastUtil.show(getContext(), "请打开GSP");
                    }
                }

            }
        });

        binding.btnCommKq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsFastClick.isFastDoubleClick()) {
                    // Way 1 does nothing here; setUIByWay also leaves this button unclickable for
                    // that way.
                    if (kaoqingWay == 1) {

                    } else if (kaoqingWay == 2 || kaoqingWay ==5 ) {
                        if (deviceAuth) {
                            kaoqing(false);
                        } else {
                            ToastUtil.show(getContext(), "设备暂未生效,请联系区域BP处理");
                        }

                    } else if (kaoqingWay == 3 || kaoqingWay ==4) {


                        // The stored isVerify value picks the flow. With "0", the kaoqingWhite
                        // flag chooses between the liveness route and the permission check plus
                        // portrait scan. With "1", the face attendance activity starts. Any other
                        // value does nothing.
                        if (SPUtils.get(getActivity(), "isVerify", "").toString().equals("0")) {
                            if (kaoqingWhite) {
                                // Opened through ARouter with SCAN_TYPE_SINGLE_FRONT as the
                                // request code, like startDetectionActivity.
                                ARouter.getInstance()
                                        .build("/silent/SilentLivenessActivity")
                                        .withString("KEY_CERTIFICATION_STATUS", "onlyVerify")
                                        .navigation(getActivity(),SCAN_TYPE_SINGLE_FRONT);
                            } else {
                                initCard();
                            }
                        } else if (SPUtils.get(getActivity(), "isVerify", "").toString().equals("1")) {
                            startDetectionActivity();
                        }
                    }
                }

            }
        });
    }

    private void startDetectionActivity() {

        // The current fix is placed under both the plain and the baidu latitude and longitude keys
        // with the same values. placeId and projectName come from the last nearest-point choice,
        // and the matched apps travel as JSON.
        Intent intent = new Intent(getActivity(), FaceKaoQingActivity.class);
        intent.setAction("location");
        intent.putExtra("latitude", mCurrentLat);
        intent.putExtra("longitude", mCurrentLon);
        intent.putExtra("baiduLatitude",mCurrentLat);
        intent.putExtra("baiduLongitude",mCurrentLon);
        intent.putExtra("placeId", placeId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("addr", addr);
        intent.putExtra("exceptionApps", new Gson().toJson(exceptionAppModels));
        startActivityForResult(intent, SCAN_TYPE_SINGLE_FRONT);
    }

    /**
     * Returns package names from usage events of the last 30 minutes (1,800,000 ms) whose type is
     * ACTIVITY_RESUMED or ACTIVITY_PAUSED. A package appears once per event, so duplicates are
     * normal. If the query throws, whatever was collected before the failure is returned, often an
     * empty list.
     */
    private List<String> printForegroundTask(Context context) {
        List<String> willcloseApps = new ArrayList<>();
            UsageStatsManager usm = (UsageStatsManager)getActivity().getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            try {
                // We get usage stats for the last 30 minutes
                UsageEvents events = usm.queryEvents(time - 1000 * 60 * 30, time);
                // One Event object is reused and refilled by each getNextEvent call, so only its
                // fields, not the object, may be kept.
                UsageEvents.Event event = new UsageEvents.Event();
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED || event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                        willcloseApps.add(event.getPackageName());
                    }
                }
            }catch (Exception e) {

            }

        return willcloseApps;
        }
        /**
         * Returns the entries of exceptionAppModels whose applicationId appears in runningApps,
         * each id at most once. When runningApps is null or empty, a single placeholder entry with
         * id 1000 is returned instead, so a punch still reports an app even if usage data is
         * unavailable. Example: list [a, b, a] and running [x, a, a] give [a].
         */
        public List<ExceptionAppModel> getRunningExceptionApps(List<ExceptionAppModel> exceptionAppModels, List<String> runningApps) {
            List<String> temp = new ArrayList<>();
            List<ExceptionAppModel> unionExceptionApps = new ArrayList<>();
            if(runningApps == null || runningApps.size() == 0) {
                ExceptionAppModel exceptionAppModel = new ExceptionAppModel();
                exceptionAppModel.setApplicationId("undefined");
                exceptionAppModel.setPackageName("未知类型异常app");
                exceptionAppModel.setId(1000);
                unionExceptionApps.add(exceptionAppModel);
                return unionExceptionApps;
            }

            // The labelled continue stops scanning runningApps after the first match, so repeated
            // running names cannot add an entry twice; temp catches repeats in the server list.
            outer:
            for (ExceptionAppModel exceptionApp : exceptionAppModels) {
                for (String runningApp : runningApps) {
                    if(exceptionApp.getApplicationId().equals(runningApp)) {
                        if(!temp.contains(exceptionApp.getApplicationId())) {
                            unionExceptionApps.add(exceptionApp);
                        }
                        temp.add(exceptionApp.getApplicationId());
                        continue outer;
                    }
                }
            }

        return unionExceptionApps;
    }

    @Override
    protected void setUpView() {
        binding.setTime(attendTime);
        initGaoDeMap();
        binding.positioning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GpsUtil.isLocationEnabled(getActivity())) {
                    // Resetting the count lets the location-failure toast show once more after a
                    // manual retry.
                    permissionDenyShowCount = 0;
                    // Restarts the periodic client set up in initGaoDeMap, which gets the first
                    // fix again.
                    mlocationClient.startLocation();
                    if (mAMap != null) {
                        CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(11);
                        mAMap.moveCamera(mCameraUpdate);
                    }
                } else {
                    ToastUtil.show(getActivity(), "定位失败,请查看手机是否开启了定位权限");
                }
            }
        });
        binding.calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the attendance record page in a web view, with the stored account
                // lowercased in the query.
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl","http://attendance.example/app/#/index?account="+account.toLowerCase())
                        .withString("webUrlTitle","打卡记录")
                        .navigation();
            }
        });
    }


    private void initGaoDeMap() {

        mMapView = binding.mapviewgaode;
        // The map view must receive the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        MyLocationStyle myLocationStyle = postMapLocationUtil.getMyLocationStyle();
        mAMap.setMyLocationStyle(myLocationStyle);
        // The built-in location dot stays off; onLocationChanged draws its own marker and moves
        // the camera instead.
        mAMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        CameraUpdate msu = CameraUpdateFactory.zoomTo(11);
        mAMap.moveCamera(msu);
        // If the client cannot be created, the method returns with mlocationClient null and no
        // options set.
        try {
            mlocationClient = new AMapLocationClient(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Requests high-accuracy fixes every 2000 ms, continuing until stopped, with this fragment
        // as the listener so each result reaches onLocationChanged.
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(false);
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位，每隔固定时间会发起一次定位请求
        mlocationClient.startLocation();
    }

    private void getTodatInfo() {
        // Reads the account from preferences at call time rather than from the field set in
        // onCreate.
        TodayRequest todayRequest = new TodayRequest();
        todayRequest.setAccount(SPUtils.get(getContext(), "account", "").toString());
        today(todayRequest);
    }

    @Override
    protected void setUpData() {
        // Fetches today's times, starts the asynchronous emulator check whose result lands in
        // findEmulator, loads the clock-in way, and registers for FaceModel events; onDestroy
        // unregisters.
        getTodatInfo();
        EasyProtectorLib.checkIsRunningInEmulator(getActivity(),(emulatorCheckStatus)->findEmulator(emulatorCheckStatus));
        getKaoqingWay();
        EventBus.getDefault().register(this);
    }

    public void getExceptionApps(String account) {
        // Each call observes a new LiveData with this fragment as owner; since onResume calls it,
        // a fresh observer is added on every resume. A null list keeps the previous matches.
        viewModel.getExceptionApps(account).observe(this, new Observer<List<ExceptionAppModel>>() {
            @Override
            public void onChanged(List<ExceptionAppModel> exceptionAppModels) {
                if (exceptionAppModels != null) {
                    List<String> willCloseApps = printForegroundTask(getActivity());
                    MapFragment.this.exceptionAppModels = getRunningExceptionApps(exceptionAppModels,willCloseApps);
                }
            }
        });

    }

    @Override
    protected HomeTabViewModel initViewModel() {

        ViewModelFactory viewModelFactory = new ViewModelFactory();
        return new ViewModelProvider(this, viewModelFactory).get(HomeTabViewModel.class);
    }

    /**
     * Draws the range circle for the point whose id equals destinationPoint's, at most once in the
     * fragment's life. It returns early when there is no map, the circle is already done, no
     * destination is chosen, or the list is empty.
     */
    private void setCircleOptionsOther(List<KaoingPoints> data, KaoingPoints destinationPoint) {
        if (mAMap == null) {
            return;
        }

        if (mDestinationPoint != null) {
            return;
        }

        if (destinationPoint == null) {
            return;
        }

        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        Log.d("zdddz","setCircleOptionsOther---start---"+data.size());
        for (int i = 0; i < data.size(); i++) {
            KaoingPoints kaoqingPointModel = data.get(i);
            // Only the matching point is drawn; the break below ends the loop after it.
            if (kaoqingPointModel.getId() != destinationPoint.getId()) {
                continue;
            }
            try {

                // This is set before the radius is parsed, so even if parsing fails the early
                // return above stops later attempts.
                mDestinationPoint = new LatLng(Double.parseDouble(kaoqingPointModel.getLatitude()), Double.parseDouble(kaoqingPointModel.getLongitude()));
                // A point's own ratio overrides the radius from the response.
                if (!TextUtils.isEmpty(kaoqingPointModel.getRatio())) {
                    kaoqingSize = kaoqingPointModel.getRatio();
                }
                LatLng centerpoint = new LatLng(Double.parseDouble(kaoqingPointModel.getLatitude()), Double.parseDouble(kaoqingPointModel.getLongitude()));
                CircleOptions options = null;

                // Integer.parseInt rejects text such as "120.5" or "", which lands in the catch
                // and shows the config toast once.
                options = new CircleOptions()
                        .center(centerpoint)//圆心位置
                        .radius(Integer.parseInt(kaoqingSize))//半径
                        .fillColor(Color.parseColor("#4601B722"))//填充颜色
                        .strokeColor(Color.parseColor("#01B722"))//边框颜色
                        .strokeWidth(3);//边框粗细
                if (options != null) {
                    mAMap.addCircle(options);
                }
            } catch (Exception e) {
                // Shares the once-only count with the location-failure toast.
                if (permissionDenyShowCount < 1) {
                    ToastUtil.show(getContext(), "打卡区域配置有问题，请联系区域BP处理");
                    permissionDenyShowCount++;
                }
            }
            break;

        }
        Log.d("zdddz","setCircleOptionsOther---end");
    }

    /**
     * Sends the account, the fix as strings and the city name. The radius comes from F3 and the
     * list replaces kaoqingPointModels. A null list leaves that field null, so the next fix asks
     * again; an empty list is stored and shows a toast, so later fixes skip the request.
     */
    public void getKaoqingPoints(LatLng latLng, String lat, String lng, String cityCode) {
        GetKaoQingPointsRequest request = new GetKaoQingPointsRequest();
        request.setAccount(account);
        request.setLatitude(lat);
        request.setLongitude(lng);
        request.setCityName(cityCode);
        viewModel.getKaoQingPoints(request).observe(this, kaoqingPoint -> {
            if (kaoqingPoint != null) {
                kaoqingSize =kaoqingPoint.getF3();
                kaoqingPointModels = kaoqingPoint.getList();
                if (kaoqingPointModels == null || kaoqingPointModels.isEmpty()) {
                    ToastUtil.show(CommonApplication.getInstance(),"请先联系管理员配置考勤范围");
                } else {
                    // Picks the nearest point first, so updateMapUi can draw its circle and
                    // measure against it.
                    getDestinationPoint(latLng,kaoqingPointModels);
                    updateMapUi(latLng);
                }
            }
        });
    }

    private void updateMapUi(LatLng latLng) {
        // Runs after 500 ms on the handler of the calling thread. It draws the circle once,
        // measures the distance, and sets rangeFlag. Example: distance 85.3 m with kaoqingSize
        // "100" is in range; "abc" throws and counts as out of range.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached or its activity closing during the delay, and
                // binding and getResources would then be unusable.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                setCircleOptionsOther(kaoqingPointModels,destinationPoint);
                mDistance = AMapUtils.calculateLineDistance(mDestinationPoint,latLng);
                Log.d("zdddz",String.format("距离打卡点%s米，打卡设置半径%s米",mDistance,kaoqingSize));
                boolean inRange;
                try {
                    inRange = mDistance <= Double.parseDouble(kaoqingSize);
                } catch (RuntimeException e) {
                    inRange = false;
                }
                if (inRange) {
                    binding.btnCommKq.setClickable(true);
                    binding.btnCommKq.setBackground(getResources().getDrawable(R.drawable.attendance_btn_bg));
                    rangeFlag = true;
                } else {
                    binding.btnCommKq.setClickable(false);
                    binding.btnCommKq.setBackground(getResources().getDrawable(R.drawable.attendance_no_btn_bg));
                    rangeFlag =false;
                }
                // show() then resets both buttons from gspFlag and rangeFlag, so the button state
                // set just above does not last on its own.
                show();
            }
        }, 500);
    }


    @Override
    public void onDestroyView() {
        // The map is destroyed together with the view. onDestroy calls onDestroy on it again if
        // mMapView is still set, and only then clears the field.
        super.onDestroyView();
       if (mMapView != null ) {
           mMapView.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in setUpData.
        EventBus.getDefault().unregister(this);
        // The client is destroyed only if it was created and is running.
        if (mlocationClient != null && mlocationClient.isStarted()){
            mlocationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        // Balances the register call in onCreate.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(FaceModel model) {
       showDakaDialog(model.getStatus(),model.getAttendTime(),"face",false,model.getOpenTrace());
       getTodatInfo();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        // Recomputes the matched app list on each resume, so it reflects recent usage before the
        // next punch.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        getExceptionApps(account);
        postMapLocationUtil.init(getActivity(),"打卡考勤页面");

    }

    @Override
    public void onPause() {
        // Stops the helper's location work while the fragment is paused; onResume sets it up
        // again.
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        if(postMapLocationUtil != null) {
            postMapLocationUtil.stopLocation();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart; both use the same observer instance.
        getActivity().getContentResolver().unregisterContentObserver(mGpsMonitor);
    }

    //监听GPS定位开关
    private final ContentObserver mGpsMonitor = new ContentObserver(new Handler(Looper.getMainLooper())) {
        // Called on the main looper whenever the providers setting changes, whether switched on or
        // off. It restarts the location client and recomputes gspFlag, which also re-runs show().
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onChange(boolean selfChange) {

            super.onChange(selfChange);
            Log.d("zdddz", "GPS定位开关已开启");
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            mlocationClient.startLocation();
            getGpsStatus();
        }
    };
    /**
     * Opens the result dialog after any punch. When a primary banner exists, it first jumps to
     * MapPresenter's assistant, always for public punches and for others only when zhuShouFlag is
     * true. isInnerNotice is true only when that banner is absent but the inner banner is present.
     * The dialog's callback with code 0 opens a second dialog with isInnerNotice true and no
     * callback.
     */
    private void showDakaDialog(boolean isSuccess,String time,String kaoqingType,boolean isPublic,boolean zhuShouFlag) {
        if (Constants.xiaochengzhushou_banner != null) {
            if(isPublic) {
                MapPresenter.jumpToZhuShou(getContext(),account);
            } else {
                if (zhuShouFlag) {
                    MapPresenter.jumpToZhuShou(getContext(), account);
                }
            }
        }
        postMapLocationUtil.init(getActivity(),"打卡");
        boolean isInnerNotice = false;
        if (Constants.xiaochengzhushou_banner == null && Constants.neitui_banner != null) {
            isInnerNotice = true;
        }
        new KaoqingDialog(getActivity(), account, isSuccess,kaoqingType,time,isInnerNotice,new CommonCallBack() {

            @Override
            public void callback(int code, Object obj) {
                if (code == 0) {
                    new KaoqingDialog(getActivity(),account,isSuccess,kaoqingType,time,true,null).show();
                }
            }
        }).show();
        // Only a successful punch refreshes today's times; the face path in onEvent refreshes them
        // as well.
        if (isSuccess) {
            getTodatInfo();
        }
    }


    private void showPrompt(boolean flag) {
        // Stops any running animation first, so the visibility change below takes effect at once.
        binding.promptLl.clearAnimation();
        if (flag) {
            binding.promptLl.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the prompt's layout space, so the views around it do not shift.
            binding.promptLl.setVisibility(View.INVISIBLE);
        }
    }

    public void getKaoqingWay() {
        // Called from setUpData and whenever the fragment is shown again. Each call adds an
        // observer, and each response updates the way and the white flag, then re-runs show().
        viewModel.getKaoqingWay(account).observe(this, kaoqingWayModel -> {
            if (kaoqingWayModel != null) {
                kaoqingWay = kaoqingWayModel.getClockInType();
                kaoqingWhite = kaoqingWayModel.isWhite();
                show();
            }
        });
    }

    /**
     * Acts only on way 1, disabling both buttons and showing the prompt after show() has run.
     * Other values keep the state that show() just set.
     */
    private void setUIByWay(int kaoqingWay) {

        if (kaoqingWay == 1) {
            binding.btnPublicKq.setClickable(false);
            binding.btnPublicKq.setBackground(getResources().getDrawable( R.drawable.public_out_no_btn_bg));
            binding.btnPublicKq.setTextColor( getResources().getColor(R.color.white));

            binding.btnCommKq.setClickable(false);
            binding.btnCommKq.setBackground(getResources().getDrawable(R.drawable.attendance_no_btn_bg));
            showPrompt(true);
            return;
        }
    }

    private void kaoqing(boolean isPublic) {
        KaoqingRequest kaoqingRequest = new KaoqingRequest();
        // Punch type 2 marks a public punch from btnPublicKq and 1 a normal one from btnCommKq.
        if (isPublic) {
            kaoqingRequest.setPunchType(2);
        } else {
            kaoqingRequest.setPunchType(1);
        }
        kaoqingRequest.setAccount(account);
        kaoqingRequest.setProjectName(projectName);
        kaoqingRequest.setPunchAddress(addr);
        kaoqingRequest.setPlaceId(String.valueOf(placeId));
        kaoqingRequest.setDeviceType("android");
        // The context is cast to Activity for the device id, so the fragment must be attached to
        // an activity here.
        kaoqingRequest.setDevice(Ldentifier.getDeviceID((Activity) getContext()));
        kaoqingRequest.setLatitude(String.valueOf(mCurrentLat));
        kaoqingRequest.setLongitude(String.valueOf(mCurrentLon));
        kaoqingRequest.setBaiDuLatitude(String.valueOf(mCurrentLat));
        kaoqingRequest.setBaiDuLongitude(String.valueOf(mCurrentLon));
        // "true"/"false"; when flagged as an emulator, the raw detection text replaces it.
        kaoqingRequest.setSimulator(String.valueOf(isEmulator()));
        if (isEmulator()) {
            kaoqingRequest.setSimulator(emulatorInfo);
        }
        // The app list and the InstallMC flag are kept in step: the list is sent only when it is
        // non-empty.
        if (exceptionAppModels != null && exceptionAppModels.size() > 0) {
            kaoqingRequest.setMoAPP(exceptionAppModels);
            kaoqingRequest.setInstallMC(true);
        } else {
            kaoqingRequest.setInstallMC(false);
        }
        viewModel.kaoqing(kaoqingRequest).observe(this, kaoqingModel -> {
            if (kaoqingModel != null) {
                // The reply's ok field is read as a Boolean. A success passes the server's attend
                // time to the dialog and a failure passes an empty time.
                if ((Boolean) kaoqingModel.getOk()) {

                    showDakaDialog((Boolean) kaoqingModel.getOk(),kaoqingModel.getAttendTime(),"normal",isPublic,kaoqingModel.getOpenTrace());
                } else {
                    showDakaDialog((Boolean) kaoqingModel.getOk(),"","normal",isPublic,kaoqingModel.getOpenTrace());
                }
            }
        });
    }

    private void today(TodayRequest todayRequest) {
        // Replaces the bound time text whenever the server returns today's record; a null result
        // keeps the old text.
        viewModel.getToday(todayRequest).observe(this, todayModel -> {
            if (todayModel != null) {
                attendTime = todayModel.getAttendTime();
                binding.setTime(attendTime);
            }
        });
    }
    /**
     * True when GpsUtil reports location on; set only by getGpsStatus.
     */
    boolean gspFlag;
    /**
     * True only while the last measured fix was within the radius; location errors clear it.
     */
    boolean rangeFlag;

    /**
     * Checks only the GPS provider, unlike GpsUtil.isLocationEnabled, which the rest of the
     * fragment uses.
     */
    private boolean isGpsOpen(){
        LocationManager locationManager  = (LocationManager) getActivity()
                .getSystemService(Context.LOCATION_SERVICE);
        // 判断 GPS 是否正常启动
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(gpsEnabled) {
            return true;
        } else {
            return false;
        }
    }

    private void getGpsStatus() {
        // Every path ends in show(), so each location callback and each settings change refreshes
        // the buttons.
        if (GpsUtil.isLocationEnabled(getContext())) {
            gspFlag = true;
        } else {
            gspFlag = false;
        }
        show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the scan and face activities get no handling beyond super here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission request made by checkPermissionToDetect, which uses code 0, is
        // handled. An empty result, such as a cancelled request, and any single denial both return
        // silently without starting the scan.
        if (requestCode != SCAN_TYPE_SINGLE_FRONT || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Passes the request code back as the flag, so the scan extras are added again.
        startDetectActivity(requestCode);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the clock-in way each time the fragment is shown, since it may have changed
        // while hidden.
        if (!hidden) {
            getKaoqingWay();
        }
    }
    private void initCard() {
        checkPermissionToDetect(SCAN_TYPE_SINGLE_FRONT);
    }

    private void checkPermissionToDetect(int flag) {
        // Below API 23, permissions are granted at install time, so the scan starts directly.
        // Otherwise the missing camera and storage permissions are gathered and requested with
        // flag as the request code; the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = null;
            if (getActivity().checkSelfPermission(
                    Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions = new ArrayList<>();
                permissions.add(Manifest.permission.CAMERA);
            }
            if (getActivity().checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (permissions == null) {
                    permissions = new ArrayList<>();
                }
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissions != null) {
                String[] strArray = new String[permissions.size()];
                permissions.toArray(strArray);
                requestPermissions(strArray, flag);
            } else  {
                startDetectActivity(flag);
            }
        } else  {
            startDetectActivity(flag);
        }
    }

    private void startDetectActivity(int flag) {
        Intent intent = new Intent(getActivity(), PortraitScanActivity.class);
        // Flag 0 asks the scan activity for side 1 and mode 1; other flags send no extras.
        if (flag == 0) {
            intent.putExtra(EXTRA_SCAN_SIDE, 1);
            intent.putExtra(EXTRA_SCAN_MODE, 1);
        }
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Three states: location on and in range enables both buttons and hides the prompt; location
     * on but out of range enables only the public button; location off disables both. setUIByWay
     * then applies its own rule for way 1.
     */
    private void show() {
        if (gspFlag && rangeFlag) {
            binding.btnPublicKq.setClickable(true);
            binding.btnPublicKq.setBackground(getResources().getDrawable(R.drawable.public_out_btn_bg));
            binding.btnPublicKq.setTextColor(getResources().getColor( R.color.green_btn));
            binding.btnCommKq.setClickable(true);
            binding.btnCommKq.setBackground(getResources().getDrawable(R.drawable.attendance_btn_bg));
            showPrompt(false);
        } else if(gspFlag) {
            binding.btnPublicKq.setClickable(true);
            binding.btnPublicKq.setBackground(getResources().getDrawable(R.drawable.public_out_btn_bg));
            binding.btnPublicKq.setTextColor(getResources().getColor( R.color.green_btn));
            binding.btnCommKq.setClickable(false);
            binding.btnCommKq.setBackground(getResources().getDrawable(R.drawable.attendance_no_btn_bg));
            showPrompt(true);
        } else {
            binding.btnPublicKq.setClickable(false);
            binding.btnPublicKq.setBackground(getResources().getDrawable( R.drawable.public_out_no_btn_bg));
            binding.btnPublicKq.setTextColor( getResources().getColor(R.color.white));
            binding.btnCommKq.setClickable(false);
            binding.btnCommKq.setBackground(getResources().getDrawable(R.drawable.attendance_no_btn_bg));
            showPrompt(true);
        }
        setUIByWay(kaoqingWay);
    }

    @Override
    public void findEmulator(String result) {
        Log.d("test",result);
        // Stores the raw result text; isEmulator parses it each time it is called.
        emulatorInfo = result;
    }

    public boolean isEmulator() {
        // Example: a result ending in "suspectCount = 3" reads the last character, 3, and counts
        // as an emulator; one ending in 1 does not. Text without "suspectCount" counts as an
        // emulator at once.
        if(TextUtils.isEmpty(emulatorInfo)) {
            return false;
        }
        if (!emulatorInfo.contains("suspectCount")) {
            return true;
        }else {
            // 检测结果的最后一位为可疑项数量
            String p = emulatorInfo.substring(emulatorInfo.length()-1,emulatorInfo.length());
            if(Integer.parseInt(p) >= 2) {
                return true;
            } else {
                return false;
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                Log.d("zdddz","定位成功:"+location.getLatitude());
                Log.d("zdddz","定位成功:"+location.getLongitude());
                Log.d("zdddz","定位成功:"+location.getAddress());

                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                addr = location.getAddress();
                // The lookup is asynchronous, so addr stays empty until onRegeocodeSearched fills
                // it.
                if (TextUtils.isEmpty(addr)){
                    getAddressByLatlng( mCurrentLat, mCurrentLon);
                }
                location.setLatitude(mCurrentLat);
                location.setLongitude(mCurrentLon);
                location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                location.getLatitude();//获取纬度
                location.getLongitude();;//获取经度
                location.getAccuracy();//获取精度信息

                // clearMarkers runs before addMarker, so only one tagged marker remains, and the
                // sensor helper is given the new one.
                if(mAMap != null && mSensorHelper !=null) {
                    clearMarkers();
                    LatLng myloc = new LatLng(location.getLatitude(), location.getLongitude());
                    addMarker(myloc);
                    mSensorHelper.setCurrentMarker(mLocMarker);
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myloc, 18));
                }
                // The range check and the point request run from mHandler's queue instead of
                // inside this callback.
                Message message = new Message();
                message.obj = location;
                mHandler.sendMessage(message);
            }else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError","location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
                rangeFlag = false;
                // A zero latitude or a disabled GPS provider is what triggers the toast; other
                // errors are only logged.
                if(location.getLatitude() == 0 || !isGpsOpen()) {
                    if(permissionDenyShowCount < 1) {
                        ToastUtil.show(getActivity(), "定位失败,请查看手机是否开启了定位权限");
                        permissionDenyShowCount++;
                    }
                }
            }
            getGpsStatus();
        }
    }
    /**
     * Created without a looper, it posts to the thread that creates the fragment. With no login
     * token it does nothing, so neither points nor range are checked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            AMapLocation location = (AMapLocation) msg.obj;
            LatLng MyLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (TextUtils.isEmpty(CommonApplication.getInstance().getToken())) {
                return;
            }
            if (kaoqingPointModels == null) {
                getKaoqingPoints(MyLatLng,location.getLatitude() + "", location.getLongitude() + "",location.getCity());
            } else {
                updateMapUi(MyLatLng);
            }
        }
    };

    private void getAddressByLatlng(double cLat,double cLon) {
        LatLonPoint latLonPoint = new LatLonPoint(cLat,cLon);
        // Looks up addresses within 500 m using AMap coordinates; the result arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,500,GeocodeSearch.AMAP);  //逆地址编码
        geocodeSearch.getFromLocationAsyn(query);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The result code is not checked; any non-null address replaces addr, even after a punch
        // request was built with the older value.
        if(regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            addr = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            Log.d("zdddz","onRegeocodeSearched-逆地理编码："+addr);
        }
    }
    /**
     * 删除marker
     */
    private void clearMarkers() {
        // Removes only markers whose attached object is a String, which are the ones addMarker
        // tags; other markers on screen stay.
        List<Marker> removes = mAMap.getMapScreenMarkers();
        for (int i = 0; i < removes.size(); i++) {
            Marker marker = removes.get(i);
            Object obj = marker.getObject();
            if (obj instanceof String) {
                marker.remove();
            }
        }
        mMapView.invalidate();
    }


    /**
     * 在地图上添加marker
     */
    private void addMarker(LatLng latlng) {
        // The anchor at 0.5, 0.5 puts the centre of the icon, not its bottom edge, on the fix.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.img_location));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(bitmapDescriptor);
        markerOptions.anchor((float) 0.5, (float) 0.5);
        markerOptions.position(latlng);
        mLocMarker = mAMap.addMarker(markerOptions);
        // This String tag is what clearMarkers looks for when it removes the old marker.
        mLocMarker.setObject("marker");
    }
}
