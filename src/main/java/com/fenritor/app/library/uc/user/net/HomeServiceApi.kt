/*
 * Declares the Retrofit endpoints for home screen data: tasks and cards, banners, radar chart,
 * message count, function, service and column management, version and information. Every method
 * POSTs an RSARequest body and returns an RxJava Flowable. Most wrap their payload in
 * BaseResponse, but getMessageNumber maps the body straight to MessageNumberModel. Results are
 * parsed into the model classes such as TasksAndCardModel and RadarChartModel.
 */
package com.fenritor.app.library.uc.user.net

import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.BannerModel
import com.fenritor.app.library.uc.user.model.ColumnModel
import com.fenritor.app.library.uc.user.model.HomeFloorModel
import com.fenritor.app.library.uc.user.model.InformationModel
import com.fenritor.app.library.uc.user.model.MessageNumberModel
import com.fenritor.app.library.uc.user.model.RadarChartModel
import com.fenritor.app.library.uc.user.model.TasksAndCardModel
import com.fenritor.app.library.uc.user.model.VersionModel
import com.fenritor.app.library.uc.user.net.request.RSARequest

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * No path here starts with a slash, so Retrofit resolves each one against the full base URL,
 * including any path segment that base URL has.
 */
interface HomeServiceApi {

    /**
     * 获取任务和卡片数据信息列表
     */
    @POST("api/deco/app/getTasksAndCard")
    fun getTasksAndCard(@Body rsaRequest: RSARequest): Flowable<BaseResponse<TasksAndCardModel>>

    /**
     * 获取轮播图
     */
    @POST("api/deco/app/getBanner")
    fun getBanner(@Body rsaRequest: RSARequest): Flowable<BaseResponse<List<BannerModel>>>

    /**
     * 获取雷达图数据
     */
    @POST("api/deco/app/getPerformanceRadarChart")
    fun getPerformanceRadarChart(@Body rsaRequest: RSARequest): Flowable<BaseResponse<RadarChartModel>>

    /**
     * 获取消息数
     */
    @POST("api/deco/app/getMessageNumber")
    fun getMessageNumber(@Body rsaRequest: RSARequest): Flowable<MessageNumberModel>

    /**
     * 获取功能管理数据
     */
    @POST("api/deco/app/function/management/query")
    fun queryFunction(@Body rsaRequest: RSARequest): Flowable<BaseResponse<HomeFloorModel>>

    /**
     * 新增功能
     */
    @POST("api/deco/app/function/management/su")
    fun suFunction(@Body rsaRequest: RSARequest): Flowable<BaseResponse<Any>>

    /**
     * 获取服务管理数据
     */
    @POST("api/deco/app/service/management/query")
    fun queryService(@Body rsaRequest: RSARequest): Flowable<BaseResponse<List<HomeFloorModel>>>

    /**
     * 获取个人栏目数据
     */
    @POST("api/deco/app/column/management/query")
    fun queryMineColumn(@Body rsaRequest: RSARequest): Flowable<BaseResponse<List<ColumnModel>>>

    /**
     * Fetches version data as a VersionModel inside the BaseResponse envelope, sent with the same
     * RSARequest body as the other calls.
     */
    @POST("api/deco/app/getVersion")
    fun getVersion(@Body rsaRequest: RSARequest): Flowable<BaseResponse<VersionModel>>

    /**
     * 获取资讯数
     */
    @POST("api/deco/app/getInformation")
    fun getInformation(@Body rsaRequest: RSARequest): Flowable<BaseResponse<InformationModel>>
}
