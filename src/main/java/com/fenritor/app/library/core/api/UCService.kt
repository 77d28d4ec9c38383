/*
 * Declares the user-centre calls that the ViewModels reach through ServiceManager under the name
 * "uc". The account sign-in calls take their arguments directly or as a PhoneLoginRequest; most
 * calls that follow them take an RSARequest. Some replies are envelopes of their own and carry a
 * string code for the caller to check. The last two calls hand back the whole base.http
 * BaseResponse rather than only its data.
 */
package com.fenritor.app.library.core.api

import androidx.lifecycle.LiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.BannerModel
import com.fenritor.app.library.uc.user.model.ColumnModel
import com.fenritor.app.library.uc.user.model.ExceptionAppModel
import com.fenritor.app.library.uc.user.model.FaceContrastModel
import com.fenritor.app.library.uc.user.model.FaceModel
import com.fenritor.app.library.uc.user.model.HelpModel
import com.fenritor.app.library.uc.user.model.HomeFloorModel
import com.fenritor.app.library.uc.user.model.InformationModel
import com.fenritor.app.library.uc.user.model.KaoqingModel
import com.fenritor.app.library.uc.user.model.KaoqingPointModel
import com.fenritor.app.library.uc.user.model.KaoqingWayModel
import com.fenritor.app.library.uc.user.model.MessageNumberModel
import com.fenritor.app.library.uc.user.model.PhoneLoginModel
import com.fenritor.app.library.uc.user.model.RadarChartModel
import com.fenritor.app.library.uc.user.model.TasksAndCardModel
import com.fenritor.app.library.uc.user.model.TenantModel
import com.fenritor.app.library.uc.user.model.TodayModel
import com.fenritor.app.library.uc.user.model.UpdateAppModel
import com.fenritor.app.library.uc.user.model.UserInfoModel
import com.fenritor.app.library.uc.user.model.UserModel
import com.fenritor.app.library.uc.user.model.VersionModel
import com.fenritor.app.library.uc.user.net.request.FaceRequest
import com.fenritor.app.library.uc.user.net.request.PhoneLoginRequest
import com.fenritor.app.library.uc.user.net.request.RSARequest
import com.fenritor.app.library.uc.user.net.request.UpdateUserRequest
import com.fenritor.app.library.uc.user.net.request.VerifyRequest

/**
 * 用户中心服务: each call reports its reply through callBack (call / onFaild) and also returns it
 * as LiveData.
 */
interface UCService : FenritorService {

    /**
     * The UpdateAppModel is what UpdateManager.showVersionDialog2 shows; its force flag decides
     * whether the dialog can be put off.
     */
    fun updateApp(callBack: CallBack<UpdateAppModel>): LiveData<UpdateAppModel>

    /**
     * code is the enterprise code; TenantModel.id is the tenant found for it.
     */
    fun getTenantId(code: String, callBack: CallBack<TenantModel>): LiveData<TenantModel>

    /**
     * The returned UserModel.token is the value that FenritorHttpService.authorToken later sends
     * as the "token" header.
     */
    fun login(username: String, password: String, callBack: CallBack<UserModel>): LiveData<UserModel>

    fun userAccount(account: String, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel>

    /**
     * userNumber may be null, so the lookup can run on account alone.
     */
    fun getUser(account: String, userNumber: String?, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel>

    fun userById(userId: String, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel>

    fun userByEmail(email: String, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel>

    /**
     * Answers true or false for whether account already exists.
     */
    fun accountExist(account: String, callBack: CallBack<Boolean>): LiveData<Boolean>

    fun isAdmin(callBack: CallBack<Boolean>): LiveData<Boolean>

    /**
     * Like accountExist, but also checks userNumber, which may be null.
     */
    fun userNumberExist(account: String, userNumber: String?, callBack: CallBack<Boolean>): LiveData<Boolean>

    /**
     * Fields of UpdateUserRequest left null are not changed, so a partial update sets only the
     * fields it needs.
     */
    fun updateUser(request: UpdateUserRequest, callBack: CallBack<Boolean>): LiveData<Boolean>

    /**
     * The PhoneLoginModel reply is its own envelope: the caller must check its code for "1" before
     * it reads data.
     */
    fun ykqLogin(phoneLoginRequest: PhoneLoginRequest, callBack: CallBack<PhoneLoginModel>): LiveData<PhoneLoginModel>

    fun help(version: String, callBack: CallBack<HelpModel>): LiveData<HelpModel>

    fun getKaoqingPoints(rsaRequest: RSARequest, callBack: CallBack<KaoqingPointModel>): LiveData<KaoqingPointModel>

    fun getKaoqingWay(rsaRequest: RSARequest, callBack: CallBack<KaoqingWayModel>): LiveData<KaoqingWayModel>

    fun kaoqing(rsaRequest: RSARequest, callBack: CallBack<KaoqingModel>): LiveData<KaoqingModel>

    fun verify(verifyRequest: VerifyRequest, string: String, callBack: CallBack<Boolean>): LiveData<Boolean>

    fun onlyVerify(verifyRequest: VerifyRequest, string: String, callBack: CallBack<Boolean>): LiveData<Boolean>

    /**
     * As with ykqLogin, FaceContrastModel carries its own string code, which the caller checks,
     * rather than a BaseResponse.
     */
    fun faceContrast(verifyRequest: VerifyRequest, string: String, callBack: CallBack<FaceContrastModel>): LiveData<FaceContrastModel>

    fun today(rsaRequest: RSARequest, callBack: CallBack<TodayModel>): LiveData<TodayModel>

    fun face(faceRequest: FaceRequest, string: String, callBack: CallBack<FaceModel>): LiveData<FaceModel>

    /**
     * Returns ExceptionAppModel entries, the same type that KaoqingRequest.moAPP carries in a
     * punch.
     */
    fun getExceptionApps(rsaRequest: RSARequest, callBack: CallBack<List<ExceptionAppModel>>): LiveData<List<ExceptionAppModel>>

    fun queryService(rsaRequest: RSARequest, callBack: CallBack<List<HomeFloorModel>>): LiveData<List<HomeFloorModel>>

    fun queryFunction(rsaRequest: RSARequest, callBack: CallBack<HomeFloorModel>): LiveData<HomeFloorModel>

    fun suFunction(rsaRequest: RSARequest, callBack: CallBack<Boolean>): LiveData<Boolean>

    fun getInformation(rsaRequest: RSARequest, callBack: CallBack<InformationModel>): LiveData<InformationModel>

    fun queryMineColumn(rsaRequest: RSARequest, callBack: CallBack<List<ColumnModel>>): LiveData<List<ColumnModel>>

    /**
     * VersionModel.miniVersion is the lowest version code still allowed, which the caller can
     * compare against the installed code.
     */
    fun getVersion(rsaRequest: RSARequest, callBack: CallBack<VersionModel>): LiveData<VersionModel>

    fun getBanner(rsaRequest: RSARequest, callBack: CallBack<List<BannerModel>>): LiveData<List<BannerModel>>

    /**
     * MessageNumberModel has its own envelope: data holds the count only when code is "1".
     */
    fun getMessageNumber(rsaRequest: RSARequest, callBack: CallBack<MessageNumberModel>): LiveData<MessageNumberModel>

    fun getTasksAndCard(rsaRequest: RSARequest, callBack: CallBack<TasksAndCardModel>): LiveData<TasksAndCardModel>

    fun getPerformanceRadarChart(rsaRequest: RSARequest, callBack: CallBack<RadarChartModel>): LiveData<RadarChartModel>

    /**
     * Unlike the calls above, this hands back the whole base.http BaseResponse, so the caller
     * reads its code and msg itself.
     */
    fun postFRealTimePoint(rsaRequest: RSARequest, callBack: CallBack<BaseResponse<Any>>): LiveData<BaseResponse<Any>>

    /**
     * Also returns the whole base.http envelope, with the UserInfoModel as its data.
     */
    fun queryUserLevel(rsaRequest: RSARequest, callBack: CallBack<BaseResponse<UserInfoModel>>): LiveData<BaseResponse<UserInfoModel>>
}
