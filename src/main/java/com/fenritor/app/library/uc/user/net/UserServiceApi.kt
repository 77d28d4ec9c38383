/*
 * Declares the Retrofit endpoints for login, captcha, user lookup and checks, password and profile
 * updates, tenant lookup, app updates, attendance punching and face verification. Each method
 * returns an RxJava Flowable, and the request runs when that Flowable is subscribed. Three request
 * styles are mixed: GET with query parameters, POST with a body object (an RSARequest or a
 * dedicated request type), and multipart uploads of images and form fields. Some replies come
 * wrapped in BaseResponse and others map to their own response classes. verify and onlyVerify both
 * post to the same certificate path but send different parts.
 */
package com.fenritor.app.library.uc.user.net

import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.ExceptionAppModel
import com.fenritor.app.library.uc.user.model.FaceContrastModel
import com.fenritor.app.library.uc.user.model.FaceModel
import com.fenritor.app.library.uc.user.model.KaoqingModel
import com.fenritor.app.library.uc.user.model.KaoqingWayModel
import com.fenritor.app.library.uc.user.model.TodayModel
import com.fenritor.app.library.uc.user.model.UserInfoModel
import com.fenritor.app.library.uc.user.net.request.ChangePwdRequest
import com.fenritor.app.library.uc.user.net.request.LoginRequest
import com.fenritor.app.library.uc.user.net.request.PhoneLoginRequest
import com.fenritor.app.library.uc.user.net.request.RSARequest
import com.fenritor.app.library.uc.user.net.request.UpdateAppRequest
import com.fenritor.app.library.uc.user.net.request.UpdateUserRequest
import com.fenritor.app.library.uc.user.net.response.GetKaoQingPointsResponse
import com.fenritor.app.library.uc.user.net.response.HelpResponse
import com.fenritor.app.library.uc.user.net.response.LoginResponse
import com.fenritor.app.library.uc.user.net.response.PhoneLoginResponse
import com.fenritor.app.library.uc.user.net.response.TentantResponse
import com.fenritor.app.library.uc.user.net.response.UpdateAppResponse
import com.fenritor.app.library.uc.user.net.response.UserResponse

import io.reactivex.Flowable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Stops Kotlin from emitting wildcard generic types in the Java signatures Retrofit reads. Without
 * it, a parameter such as Map<String, RequestBody> in the PartMap methods would surface as a
 * wildcard type that Retrofit cannot use.
 */
@JvmSuppressWildcards
interface UserServiceApi {
    /**
     * 登录 苍穹
     */
    @POST("/uc/auth")
    fun login(@Body loginRequest: LoginRequest): Flowable<LoginResponse>

    /**
     * 登录 钥前端
     */
    @POST("/app/new/byw/account/login")
    fun ykqLogin(@Body loginRequest: PhoneLoginRequest): Flowable<PhoneLoginResponse>

    /**
     * 获取验证码 钥前端
     */
    @GET("/app/captcha/get")
    fun ykqCaptcha(): Flowable<PhoneLoginResponse>

    /**
     * 根据用户id获取信息
     */
    @GET("/uc/api/user/v1/user/getUserById")
    fun getUserById(@Query("userId") userId: String): Flowable<UserResponse>

    /**
     * Checks whether an account exists by passing it as a query parameter. Only the BaseResponse
     * envelope matters here, because the payload type is Any.
     */
    @GET("/uc/api/user/v1/user/isAccountExist")
    fun isAccountExist(@Query("account") account: String): Flowable<BaseResponse<Any>>

    /**
     * 根据域账号获取用户信息
     */
    @GET("/uc/api/user/v1/user/getUser")
    fun getUser(@Query("account") account: String, @Query("userNumber") userNumber: String?): Flowable<UserResponse>

    /**
     * 根据用户邮箱获取信息
     */
    @GET("/uc/api/user/v1/user/getUserByEmail")
    fun getUserByEmail(@Query("email") email: String): Flowable<UserResponse>

    /**
    重置密码
     */
    @POST("/uc/api/user/v1/user/changUserPsd")
    fun changePassword(@Body request: ChangePwdRequest): io.reactivex.Flowable<BaseResponse<Any>>

    /**
    修改用户信息
     */
    @POST("/uc/api/user/v1/user/updateUser")
    fun updateUserInfo(@Body request: UpdateUserRequest): io.reactivex.Flowable<BaseResponse<Any>>

    /**
     * Takes no arguments, so the current user is identified only by whatever the shared HTTP
     * client attaches. The payload type is star-projected, so callers get no typed data from it.
     */
    @GET("/uc/api/user/v1/user/isAdmin")
    fun isAdmin(): Flowable<BaseResponse<*>>

    /**
     * Retrofit drops a query parameter whose value is null. For example, account "a" with
     * userNumber null sends only "?account=a".
     */
    @GET("/uc/api/user/v1/user/isUserNumberExist")
    fun isUserNumberExist(
        @Query(value = "account") account: String?,
        @Query(value = "userNumber") userNumber: String?
    ): io.reactivex.Flowable<BaseResponse<Any>>

    /*
    获取租户ID
     */
    @GET
    fun getTenantId(@Url url: String): Flowable<TentantResponse>

    /*
    获取服务器当前时间
     */
    @GET("/app/new/byw/account/getInformation")
    fun help(@Query("version") version: String): Flowable<HelpResponse>
    /*
    获取版本信息
     */
    @POST("/appcenter/api/appConf/v1/appbbConf/isUp")
    fun updateApp(@Body request: UpdateAppRequest): Flowable<UpdateAppResponse>

    /*
   获取所有打卡点
    */
    @POST("app/new/byw/punchcardV2/GetAllPointV2")
    fun getKaoQingPoints(@Body request: RSARequest): Flowable<GetKaoQingPointsResponse>

    /*
    打卡
     */
    @POST("app/new/byw/punchcardV2/clockIn")
    fun kaoqing(@Body request: RSARequest): Flowable<BaseResponse<KaoqingModel>>

    /*
    获取 账号 工号 姓名
     */
    @POST("app/new/byw/account/getAccount")
    fun getKaoqingWay(@Body request: RSARequest): Flowable<BaseResponse<KaoqingWayModel>>

    /*
    当前打卡记录
     */
    @POST("app/new/byw/punchcardV2/UserCurrentRecord ")
    fun today(@Body request: RSARequest): Flowable<BaseResponse<TodayModel>>

    /**
     * Sends the account as a named part of a multipart body. getUser, by contrast, sends the
     * account as a query parameter.
     */
    @Multipart
    @POST("/uc/api/user/v1/user/getByAccount")
    fun userAccount(@Part("account") account: String): Flowable<UserResponse>


    /**
     * This path has no leading slash, so it is resolved relative to the base URL path. The
     * leading-slash paths nearby resolve from the host root instead.
     */
    @POST("app/new/byw/account/findAbnormalAPP")
    fun getExceptionApps(@Body request: RSARequest): Flowable<BaseResponse<List<ExceptionAppModel>>>

    /**
     * This path starts with a slash, so Retrofit resolves it from the server root and ignores any
     * path in the base URL. The reply carries no typed payload.
     */
    @POST("/app/new/byw/account/realTimePoint")
    fun postFRealTimePoint(@Body request: RSARequest): Flowable<BaseResponse<Any>>


    /**
     * Posts the RSARequest body and reads the user's job level data as a UserInfoModel inside the
     * BaseResponse envelope.
     */
    @POST("/app/new/byw/account/queryUserJobLevel")
    fun queryUserLevel(@Body request: RSARequest): Flowable<BaseResponse<UserInfoModel>>

    /**
     * 人验人脸 直接访问
     */
    @Multipart
    @POST("app/new/byw/account/certificate")
    fun verify(@Part idCardPhoto: MultipartBody.Part, @Part faceImg: MultipartBody.Part, @Part faceData: MultipartBody.Part, @PartMap map: Map<String, RequestBody>): Flowable<BaseResponse<Any>>

    /**
     * 人验人脸 不做核验 直接访问
     */
    @Multipart
    @POST("app/new/byw/account/certificate")
    fun onlyVerify( @Part faceImg: MultipartBody.Part, @PartMap map: Map<String, RequestBody>): Flowable<BaseResponse<Any>>


    /**
     * 图片带过去验证
     */
    @Multipart
    @POST("app/new/byw/account/pollingFaceContrast")
    fun faceContrast(@Part faceImg: MultipartBody.Part,  @Part faceData: MultipartBody.Part, @PartMap map: Map<String, RequestBody>): Flowable<FaceContrastModel>

    /**
     * 图片带过去验证
     */
    @Multipart
    @POST("app/new/byw/account/faceContrast")
    fun face(@Part imageFile: MultipartBody.Part, @Part faceImg: MultipartBody.Part, @PartMap map: Map<String, RequestBody>): Flowable<BaseResponse<FaceModel>>

}
