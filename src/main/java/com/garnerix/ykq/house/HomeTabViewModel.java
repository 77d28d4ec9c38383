/*
 * Home-screen ViewModel that fetches and saves per-account data through the shared UCService and
 * hands each result to the UI as LiveData. Most methods follow one sequence: create a fresh
 * MutableLiveData, return it unset when the account is empty, show the loading indicator,
 * serialize the request to JSON with Gson, RSA-encrypt that JSON with RSA_PUBLIC_KEY, and send the
 * cipher wrapped in an RSARequest. On success the callback hides the indicator and posts the
 * model; on failure it only hides the indicator. Because every call returns its own LiveData, an
 * observer only sees the result of the call it subscribed to. The ucService field and the loading
 * state inherited from BaseViewModel are the only state the methods share.
 */
package com.garnerix.ykq.house;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenritor.app.base.BaseViewModel;
import com.fenritor.app.base.event.CallBack;
import com.fenritor.app.base.http.BaseResponse;
import com.fenritor.app.common.utils.RSAEncryption;
import com.fenritor.app.library.core.api.ServiceManager;
import com.fenritor.app.library.core.api.UCService;
import com.fenritor.app.library.uc.user.model.BannerModel;
import com.fenritor.app.library.uc.user.model.ColumnModel;
import com.fenritor.app.library.uc.user.model.ExceptionAppModel;
import com.fenritor.app.library.uc.user.model.FaceModel;
import com.fenritor.app.library.uc.user.model.HomeFloorModel;
import com.fenritor.app.library.uc.user.model.InformationModel;
import com.fenritor.app.library.uc.user.model.KaoqingModel;
import com.fenritor.app.library.uc.user.model.KaoqingPointModel;
import com.fenritor.app.library.uc.user.model.KaoqingWayModel;
import com.fenritor.app.library.uc.user.model.MessageNumberModel;
import com.fenritor.app.library.uc.user.model.RadarChartModel;
import com.fenritor.app.library.uc.user.model.TasksAndCardModel;
import com.fenritor.app.library.uc.user.model.TodayModel;
import com.fenritor.app.library.uc.user.model.UserInfoModel;
import com.fenritor.app.library.uc.user.model.VersionModel;
import com.fenritor.app.library.uc.user.net.request.FaceRequest;
import com.fenritor.app.library.uc.user.net.request.GetKaoQingPointsRequest;
import com.fenritor.app.library.uc.user.net.request.HomeFloorRequest;
import com.fenritor.app.library.uc.user.net.request.KaoqingRequest;
import com.fenritor.app.library.uc.user.net.request.QueryUserLevelRequest;
import com.fenritor.app.library.uc.user.net.request.RSARequest;
import com.fenritor.app.library.uc.user.net.request.TodayRequest;
import com.google.gson.Gson;

import java.util.List;

/**
 * 主页楼层viewModel
 */
public class HomeTabViewModel extends BaseViewModel {
    /**
     * Looked up once per ViewModel under the key "uc" and cast to UCService; if the registered
     * service is not a UCService, the cast throws ClassCastException when the ViewModel is
     * constructed.
     */
    UCService ucService = (UCService) ServiceManager.Companion.obtain().getService("uc");

    // RSA public key used to encrypt request bodies
    private static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB";

    /**
     * The caller should observe the returned LiveData; it gets a value only after the encrypted
     * request succeeds, and stays empty on an empty account or on failure.
     */
    public LiveData<KaoqingPointModel> getKaoQingPoints(GetKaoQingPointsRequest request){
        MutableLiveData<KaoqingPointModel> liveData = new MutableLiveData<>();
        // TextUtils.isEmpty is true for both null and "", so a missing account skips the request
        // and the loading indicator, and the caller gets a LiveData that never emits; request
        // itself must be non-null here.
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        // Shown before the request and hidden in both callbacks, so each request that passes the
        // guard leaves the indicator balanced.
        showLoading();
        // The whole request object becomes JSON first and is then encrypted as one string, so the
        // server receives only the cipher text inside RSARequest, never the plain fields.
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.getKaoqingPoints(new RSARequest(cipher), new CallBack<KaoqingPointModel>() {
            @Override
            public void call(KaoqingPointModel kaoqing) {
                hideLoading();
                // postValue hands the value to the main thread, so this callback may run on a
                // background thread without touching the UI directly.
                liveData.postValue(kaoqing);
            }

            @Override
            public void onFaild(Throwable t) {
                // Failure only clears the indicator; no value is posted, so observers cannot tell
                // a failure from a response that has not arrived yet.
                hideLoading();
            }
        });
        // Returned at once, before the response arrives; the value appears later through
        // postValue.
        return liveData;
    }


    /**
     * Wraps the bare account in a HomeFloorRequest so the same empty-account guard and
     * JSON-then-encrypt sequence apply as for the methods that take a request object.
     */
    public LiveData<KaoqingWayModel> getKaoqingWay(String account){
       HomeFloorRequest request = new HomeFloorRequest(account);
        MutableLiveData<KaoqingWayModel> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.getKaoqingWay(new RSARequest(cipher), new CallBack<KaoqingWayModel>() {
            @Override
            public void call(KaoqingWayModel kaoqingWay) {
                hideLoading();
                liveData.postValue(kaoqingWay);
            }
            @Override
            public void onFaild(Throwable t) {
                hideLoading();

            }
        });
        return liveData;
    }

    /**
     * Sends the KaoqingRequest with the same guard, encryption and callback handling as
     * getKaoQingPoints; on success the KaoqingModel from the service is posted unchanged.
     */
    public LiveData<KaoqingModel> kaoqing(KaoqingRequest request){
        MutableLiveData<KaoqingModel> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.kaoqing(new RSARequest(cipher), new CallBack<KaoqingModel>() {
            @Override
            public void call(KaoqingModel kaoqing) {
                hideLoading();
                liveData.postValue(kaoqing);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;
    }



    /**
     * Same encrypted sequence using TodayRequest, posting the TodayModel from ucService.today.
     */
    public LiveData<TodayModel> getToday(TodayRequest request){
        MutableLiveData<TodayModel> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.today(new RSARequest(cipher), new CallBack<TodayModel>() {
            @Override
            public void call(TodayModel today) {
                hideLoading();
                liveData.postValue(today);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;
    }

    /**
     * Differs from the other getters: there is no account check and no Gson or RSA step; the
     * FaceRequest object is handed to ucService.face as it is.
     */
    public LiveData<FaceModel> face(FaceRequest request){
        MutableLiveData<FaceModel> liveData = new MutableLiveData<>();

        showLoading();
        // The empty string is passed as the second argument of ucService.face, and the loading
        // indicator is shown for every call because nothing returns early.
        ucService.face(request, "",new CallBack<FaceModel>() {
            @Override
            public void call(FaceModel face) {
                hideLoading();
                liveData.postValue(face);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;
    }

    /**
     * 获取异常上报
     * @param account
     * @return
     */

    public LiveData<List<ExceptionAppModel>> getExceptionApps(String account){
        // The account is wrapped in a HomeFloorRequest, so an empty or null account returns the
        // unset LiveData before any loading or network work.
        HomeFloorRequest request = new HomeFloorRequest(account);
        MutableLiveData<List<ExceptionAppModel>> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.getExceptionApps(new RSARequest(cipher), new CallBack<List<ExceptionAppModel>>() {
            @Override
            public void call(List<ExceptionAppModel> exceptionApp) {
                hideLoading();
                liveData.postValue(exceptionApp);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;

    }



    /**
     * 获取热门服务
     * @param request
     * @return
     */
    public LiveData<List<HomeFloorModel>> queryService(HomeFloorRequest request){
        // Posts the whole list from ucService.queryService; the list is passed through without
        // filtering or copying here.
        MutableLiveData<List<HomeFloorModel>> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.queryService(new RSARequest(cipher), new CallBack<List<HomeFloorModel>>() {
            @Override
            public void call(List<HomeFloorModel> homeFloor) {
                hideLoading();
                liveData.postValue(homeFloor);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;

    }
    /**
     * 获取常用功能
     * @param request
     * @return
     */
    public LiveData<HomeFloorModel> queryFunction(HomeFloorRequest request){
        // Same sequence as queryService but the service returns a single HomeFloorModel instead of
        // a list.
        MutableLiveData<HomeFloorModel> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.queryFunction(new RSARequest(cipher), new CallBack<HomeFloorModel>() {
            @Override
            public void call(HomeFloorModel homeFloor) {
                hideLoading();
                liveData.postValue(homeFloor);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;

    }

    /**
     * 保存常用功能
     * @param request
     * @return
     */
    public LiveData<Boolean> suFunction(HomeFloorRequest request){
        // Unlike the getters there is no empty-account guard, so every call shows the indicator
        // and sends the encrypted request; the LiveData carries the Boolean status the service
        // returns.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.suFunction(new RSARequest(cipher), new CallBack<Boolean>() {
            @Override
            public void call(Boolean status) {
                hideLoading();
                liveData.postValue(status);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();

            }
        });
        return liveData;

    }


    /**
     * 获取用户信息
     * @param request
     * @return
     */
    public LiveData<InformationModel> getInformation(HomeFloorRequest request){
        MutableLiveData<InformationModel> liveData = new MutableLiveData<>();
        // Also returns early when request is null, which the other HomeFloorRequest methods do not
        // check, so only this method accepts a null request without dereferencing it.
        if(request==null||TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.getInformation(new RSARequest(cipher), new CallBack<InformationModel>() {
            @Override
            public void call(InformationModel information) {
                hideLoading();
                liveData.postValue(information);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();

            }
        });
        return liveData;

    }

    /**
     * 获取菜单栏目
     * @param request
     * @return
     */
    public LiveData<List<ColumnModel>> queryMineColumn(HomeFloorRequest request){
        // Posts the list of ColumnModel from ucService.queryMineColumn after the same encrypted
        // request.
        MutableLiveData<List<ColumnModel>> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.queryMineColumn(new RSARequest(cipher), new CallBack<List<ColumnModel>>() {
            @Override
            public void call(List<ColumnModel> column) {
                hideLoading();
                liveData.postValue(column);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();

            }
        });
        return liveData;

    }

    /**
     * 获取banner
     * @param request
     * @return
     */
    public LiveData<List<BannerModel>> getBanner(HomeFloorRequest request){
        // Posts the list of BannerModel from ucService.getBanner, using the same guard and
        // callback handling.
        MutableLiveData<List<BannerModel>> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.getBanner(new RSARequest(cipher), new CallBack<List<BannerModel>>() {
            @Override
            public void call(List<BannerModel> banner) {
                hideLoading();
                liveData.postValue(banner);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();

            }
        });
        return liveData;
    }

    /**
     * The service replies with a MessageNumberModel, but the LiveData is typed Integer, so the
     * success callback unwraps the number before posting.
     */
    public LiveData<Integer> getMessageNumber(HomeFloorRequest request){
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.getMessageNumber(new RSARequest(cipher), new CallBack<MessageNumberModel>() {
            @Override
            public void call(MessageNumberModel t) {
                hideLoading();
                // Only getData() is posted, so observers receive the bare count rather than the
                // wrapper model.
                liveData.postValue(t.getData());
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;

    }

    /**
     * Posts the TasksAndCardModel from ucService.getTasksAndCard unchanged, after the usual guard
     * and encryption.
     */
    public LiveData<TasksAndCardModel> getTasksAndCard(HomeFloorRequest request){
        MutableLiveData<TasksAndCardModel> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.getTasksAndCard(new RSARequest(cipher), new CallBack<TasksAndCardModel>() {
            @Override
            public void call(TasksAndCardModel tasksAndCard) {
                hideLoading();
                liveData.postValue(tasksAndCard);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;

    }

    /**
     * Posts the RadarChartModel from ucService.getPerformanceRadarChart, with the same guard,
     * loading and failure handling as the other getters.
     */
    public LiveData<RadarChartModel> getPerformanceRadarChart(HomeFloorRequest request){
        MutableLiveData<RadarChartModel> liveData = new MutableLiveData<>();
        if(TextUtils.isEmpty(request.getAccount())){
            return liveData;
        }
        showLoading();
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        ucService.getPerformanceRadarChart(new RSARequest(cipher), new CallBack<RadarChartModel>() {
            @Override
            public void call(RadarChartModel radarChart) {
                hideLoading();
                liveData.postValue(radarChart);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;
    }


    /**
     * Takes an already-built string instead of a request object, with no empty check; that string
     * is encrypted directly, skipping Gson.
     */
    public LiveData<VersionModel> getVersion( String request){
        MutableLiveData<VersionModel> liveData = new MutableLiveData<>();
        showLoading();
        // Because Gson is not applied, the caller decides the exact text that is encrypted and
        // sent.
        String cipher = RSAEncryption.rsaEncrypt(request, RSA_PUBLIC_KEY);
        ucService.getVersion(new RSARequest(cipher), new CallBack<VersionModel>() {
            @Override
            public void call(VersionModel versionModel) {
                hideLoading();
                liveData.postValue(versionModel);
            }

            @Override
            public void onFaild(Throwable t) {
                hideLoading();
            }
        });
        return liveData;
    }


    /**
     * Builds a QueryUserLevelRequest from the user id and clocking time, then serializes and
     * encrypts it like the other requests. Nothing is returned and the loading indicator is not
     * shown.
     */
    public void queryUserLevel( String id,Long clockingTime){
        QueryUserLevelRequest request = new QueryUserLevelRequest();
        request.setUserId(id);
        request.setClockingTime(clockingTime);
        String json = new Gson().toJson(request);
        String cipher = RSAEncryption.rsaEncrypt(json, RSA_PUBLIC_KEY);
        // The response type is BaseResponse<UserInfoModel>, unlike the other calls, which receive
        // bare models.
        ucService.queryUserLevel(new RSARequest(cipher), new CallBack<BaseResponse<UserInfoModel>>() {
            @Override
            public void call(BaseResponse<UserInfoModel> userInfoConfig) {
            }

            @Override
            public void onFaild(Throwable t) {

            }
        });


    }
}
