/*
 * Declares the Retrofit endpoints for the energy and meter-reading screens, each returning an
 * RxJava Observable of a BaseResponse wrapper around a typed payload. Most calls POST a shared
 * CommonRequestInfo as the JSON body, so filters and paging values travel inside that object
 * rather than as query parameters. The two configuration reads use GET with no arguments, and the
 * file upload is sent as a single multipart part. Nothing is sent until the returned Observable is
 * subscribed.
 */
package com.garnerix.ykq.energy.api;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.exam.commonbiz.net.BaseResponse;
import com.exam.commonbiz.net.CommonRequestInfo;
import com.garnerix.ykq.energy.bean.BannerInfo;
import com.garnerix.ykq.energy.bean.CheckMeterResponse;
import com.garnerix.ykq.energy.bean.EnergyDetailInfo;
import com.garnerix.ykq.energy.bean.FindEnergyPageResponse;
import com.garnerix.ykq.energy.bean.FindMeterTaskPageResponse;
import com.garnerix.ykq.energy.bean.MeterListCachePageResponse;
import com.garnerix.ykq.energy.bean.ReadingMeterRecordResponse;
import com.garnerix.ykq.energy.bean.TaskListCachePageResponse;
import com.garnerix.ykq.energy.bean.UploadFileResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface EnergyApiService {
    @POST("api/deco/app/energy/findOrgList")
    Observable<BaseResponse<List<OrgProjectInfo>>> findOrgList(@Body CommonRequestInfo commonRequestInfo);

    @POST("api/deco/app/energy/findReadingRecord")
    Observable<BaseResponse<ReadingMeterRecordResponse>> findReadingRecord(@Body CommonRequestInfo commonRequestInfo);

    @POST("api/deco/app/energy/findEnergyPage")
    Observable<BaseResponse<FindEnergyPageResponse>> findEnergyPage(@Body CommonRequestInfo commonRequestInfo);

    /**
     * Sends a multipart upload of one file part; the response describes the stored file by its id
     * and path.
     */
    @POST("api/deco/app/energy/uploadFile")
    @Multipart
    Observable<BaseResponse<UploadFileResponse>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Submits one reading; the returned CheckMeterResponse exposes isRepeatingCommit for result
     * code 201.
     */
    @POST("api/deco/app/energy/readingMeter")
    Observable<BaseResponse<CheckMeterResponse>> readingMeter(@Body CommonRequestInfo commonRequestInfo);

    @POST("api/deco/app/energy/findMeterTaskPage")
    Observable<BaseResponse<FindMeterTaskPageResponse>> findMeterTaskPage(@Body CommonRequestInfo commonRequestInfo);

    /**
     * Returns a whole list rather than a page, unlike the paged task endpoints.
     */
    @POST("api/deco/app/energy/meterTaskCache")
    Observable<BaseResponse<List<CheckMeterInfo>>> meterTaskCache(@Body CommonRequestInfo commonRequestInfo);

    @POST("api/deco/app/energy/findTaskDetail")
    Observable<BaseResponse<CheckMeterInfo>> findTaskDetail(@Body CommonRequestInfo commonRequestInfo);

    @POST("api/deco/app/energy/findEnergyDetail")
    Observable<BaseResponse<EnergyDetailInfo>> findEnergyDetail(@Body CommonRequestInfo commonRequestInfo);

    /**
     * Both cache-page endpoints share TaskListCachePageResponse, whose records/current/size/total
     * shape differs from the result/totalCount shape returned by findMeterTaskPage.
     */
    @POST("api/deco/app/energy/finishedTaskCachePage")
    Observable<BaseResponse<TaskListCachePageResponse>>finishedTaskCachePage(@Body CommonRequestInfo commonRequestInfo);

    @POST("api/deco/app/energy/taskListCachePage")
    Observable<BaseResponse<TaskListCachePageResponse>>taskListCachePage(@Body CommonRequestInfo commonRequestInfo);

    /**
     * The limit arrives as a String, not a number.
     */
    @GET("api/deco/app/energy/getWarningLimit")
    Observable<BaseResponse<String>>getWarningLimit();

    /**
     * The duration arrives as a boxed Integer.
     */
    @GET("api/deco/app/energy/getOverDuration")
    Observable<BaseResponse<Integer>>getOverDuration();

    @POST("api/deco/app/energy/meterListCache")
    Observable<BaseResponse<List<ElectricityWaterMeterInfo>>>meterListCache(@Body CommonRequestInfo commonRequestInfo);

    @POST("api/deco/app/energy/meterListCachePage")
    Observable<BaseResponse<MeterListCachePageResponse>>meterListCachePage(@Body CommonRequestInfo commonRequestInfo);

    /**
     * Batch submission reuses CheckMeterResponse, so the same 201 repeat-commit check applies.
     */
    @POST("api/deco/app/energy/submitBatch")
    Observable<BaseResponse<CheckMeterResponse>>submitBatch(@Body CommonRequestInfo commonRequestInfo);

    /**
     * This endpoint sits under api/deco/app rather than the energy sub-path that every other
     * endpoint here uses.
     */
    @POST("api/deco/app/getBanner")
    Observable<BaseResponse<List<BannerInfo>>>getBanner(@Body CommonRequestInfo commonRequestInfo);
}
