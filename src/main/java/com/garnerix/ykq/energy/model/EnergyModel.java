/*
 * Static wrappers that run EnergyApiService requests. Each method gets the service from XApi and
 * runs the call on the RxJava io scheduler. It delivers the result on the Android main thread and
 * passes the four BaseObserver callbacks on to the given OnLoadListener. onStart goes to
 * onLoadStart, onSuccess passes the whole BaseResponse to onLoadSucessed, onError passes only the
 * message to onLoadFailed, and onFinish goes to onLoadCompleted. The class holds no state, and the
 * methods differ only in endpoint, request argument and response type. uploadFile is the one
 * method that builds its own request body from a local file.
 */
package com.garnerix.ykq.energy.model;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.exam.commonbiz.net.BaseObserver;
import com.exam.commonbiz.net.BaseResponse;
import com.exam.commonbiz.net.CommonRequestInfo;
import com.exam.commonbiz.net.ExceptionHandle;
import com.exam.commonbiz.net.OnLoadListener;
import com.exam.commonbiz.net.XApi;
import com.exam.commonbiz.utils.AppManager;
import com.garnerix.ykq.energy.api.EnergyApiService;
import com.garnerix.ykq.energy.bean.BannerInfo;
import com.garnerix.ykq.energy.bean.CheckMeterResponse;
import com.garnerix.ykq.energy.bean.EnergyDetailInfo;
import com.garnerix.ykq.energy.bean.FindEnergyPageResponse;
import com.garnerix.ykq.energy.bean.FindMeterTaskPageResponse;
import com.garnerix.ykq.energy.bean.MeterListCachePageResponse;
import com.garnerix.ykq.energy.bean.ReadingMeterRecordResponse;
import com.garnerix.ykq.energy.bean.TaskListCachePageResponse;
import com.garnerix.ykq.energy.bean.UploadFileResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EnergyModel {

    /**
     * Requests the banner list. The listener gets the whole BaseResponse<List<BannerInfo>>, so the
     * caller must unwrap and cast the payload itself.
     */
    public static void getBanner(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) means
        // every listener callback below may touch views directly.
        XApi.get(EnergyApiService.class).getBanner(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BannerInfo>>() {
                    @Override
                    public void onStart() {
                        // onLoadListener is used inside every callback, so passing a null listener
                        // throws as soon as the first callback runs.
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<BannerInfo>> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Only the message text reaches the listener; the exception type and any
                        // error code are dropped here.
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests one page of energy entries, typed FindEnergyPageResponse. The caller must set any
     * paging or filter fields on info, because the method takes no other input.
     */
    public static void findEnergyPage(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).findEnergyPage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindEnergyPageResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<FindEnergyPageResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests the detail of one energy entry as EnergyDetailInfo, selected by whatever the caller
     * put in info.
     */
    public static void findEnergyDetail(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).findEnergyDetail(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EnergyDetailInfo>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<EnergyDetailInfo> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests the organisation and project list as List<OrgProjectInfo>. The listener receives
     * the wrapped list.
     */
    public static void findOrgList(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).findOrgList(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<OrgProjectInfo>>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<OrgProjectInfo>> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests one page of meter-reading tasks, typed FindMeterTaskPageResponse. The paging fields
     * travel inside info.
     */
    public static void findMeterTaskPage(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).findMeterTaskPage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindMeterTaskPageResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<FindMeterTaskPageResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests a single task as CheckMeterInfo. This is the same bean type that meterTaskCache
     * returns in a list.
     */
    public static void findTaskDetail(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).findTaskDetail(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckMeterInfo>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CheckMeterInfo> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Sends a single reading via info and gets a CheckMeterResponse back. That is the same
     * response type as submitBatch, so one listener can handle both.
     */
    public static void readingMeter(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).readingMeter(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckMeterResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CheckMeterResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Batch form of readingMeter: same response type, different endpoint. What the batch holds is
     * decided entirely by the contents of info.
     */
    public static void submitBatch(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).submitBatch(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckMeterResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<CheckMeterResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }


    /**
     * Uploads one image file as a multipart part. The server-side name is a fresh
     * AppManager.getUUID() plus ".jpg", whatever the real file name or format. OkHttp opens the
     * file only when it writes the body, so a bad path fails during the request on the io thread,
     * not in this method.
     */
    public static void uploadFile(String filePath, final OnLoadListener onLoadListener) {
        String fileName = AppManager.getUUID() + ".jpg";
        File file = new File(filePath);
        // The form field name is "file". The part body is typed multipart/form-data and wraps the
        // File directly, so the bytes stream from disk.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));

        XApi.get(EnergyApiService.class).uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadFileResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UploadFileResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Takes no request argument. The warning limit comes back as a String inside BaseResponse, and
     * any parsing is left to the listener.
     */
    public static void getWarningLimit(final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).getWarningLimit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests the meter task list as List<CheckMeterInfo> in a single response, with no paging
     * type. Compare taskListCachePage.
     */
    public static void meterTaskCache(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).meterTaskCache(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CheckMeterInfo>>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CheckMeterInfo>> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests the meter list as List<ElectricityWaterMeterInfo>. That is the same bean that
     * InstrumentBasicInfoFragment gets from ElectricityWaterMeterPresenter.getByMeterId.
     */
    public static void meterListCache(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).meterListCache(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ElectricityWaterMeterInfo>>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ElectricityWaterMeterInfo>> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests the reading records described by info. The result is ReadingMeterRecordResponse,
     * the type that InstrumentCheckMeterRecordFragment.findReadingRecord receives, where an empty
     * result list ends paging.
     */
    public static void findReadingRecord(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).findReadingRecord(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReadingMeterRecordResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<ReadingMeterRecordResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Takes no request argument and returns a boxed Integer. It can arrive as null, and the
     * listener must allow for that before unboxing.
     */
    public static void getOverDuration(final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).getOverDuration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Paged form of meterListCache. It returns MeterListCachePageResponse, not a bare list, so
     * paging fields must be set on info.
     */
    public static void meterListCachePage(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).meterListCachePage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MeterListCachePageResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<MeterListCachePageResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Requests one page of tasks as TaskListCachePageResponse. That is the type
     * IEnergyTaskFinishModel.returnEnergyTaskFinishData accepts.
     */
    public static void taskListCachePage(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).taskListCachePage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TaskListCachePageResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<TaskListCachePageResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }

    /**
     * Same response type and wiring as taskListCachePage, but it calls the separate
     * finishedTaskCachePage endpoint.
     */
    public static void finishedTaskCachePage(CommonRequestInfo info, final OnLoadListener onLoadListener) {
        XApi.get(EnergyApiService.class).finishedTaskCachePage(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TaskListCachePageResponse>() {
                    @Override
                    public void onStart() {
                        onLoadListener.onLoadStart();
                    }

                    @Override
                    public void onSuccess(BaseResponse<TaskListCachePageResponse> response) {
                        onLoadListener.onLoadSucessed(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        onLoadListener.onLoadFailed(responeThrowable.message);
                    }

                    @Override
                    public void onFinish() {
                        onLoadListener.onLoadCompleted();
                    }
                });
    }
}
