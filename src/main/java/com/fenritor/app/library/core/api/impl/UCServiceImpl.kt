/*
 * UCServiceImpl fulfils the UCService contract by handing every call to one UCSericeImplProxy held
 * in a field and returning that proxy's LiveData unchanged. Each method takes its request values
 * plus a CallBack typed to the expected result, and passes both straight through without checking
 * or transforming them. The proxy field is the only state, and every method shares it. The one
 * member not taken from the interface is getName, which reports the class's simple name.
 */
package com.fenritor.app.library.core.api.impl

import androidx.lifecycle.LiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.api.UCService
import com.fenritor.app.library.core.api.proxy.UCSericeImplProxy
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
 * Each override is a single delegation to the proxy method of the same name, with the arguments in
 * the same order. Any method added to UCService needs a matching override here that forwards the
 * same way, or this class will no longer compile.
 */
class UCServiceImpl : UCService {

    /**
     * The proxy is built once, when UCServiceImpl is constructed. Because it is a public var,
     * assigning a new proxy redirects every later call, while LiveData objects already returned
     * stay tied to the proxy that produced them.
     */
    var proxy: UCSericeImplProxy = UCSericeImplProxy()

    /**
     * updateApp takes no request data; only the callback is forwarded.
     */
    override fun updateApp(callBack: CallBack<UpdateAppModel>): LiveData<UpdateAppModel> {
        return proxy.updateApp(callBack)

    }

    /**
     * The username and password reach the proxy exactly as given; this class applies no trimming,
     * encoding or empty check to them.
     */
    override fun login(username: String, password: String, callBack: CallBack<UserModel>): LiveData<UserModel> {
        return proxy.login(username, password, callBack)

    }

    override fun userAccount(account: String, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel> {
        return proxy.userAccount(account, callBack)
    }

    /**
     * userNumber is nullable and is forwarded as is, so a null here arrives at proxy.getUser as
     * null.
     */
    override fun getUser(
        account: String,
        userNumber: String?,
        callBack: CallBack<UserInfoModel>
    ): LiveData<UserInfoModel> {
        return proxy.getUser(account, userNumber, callBack)
    }

    override fun userById(userId: String, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel> {
        return proxy.userById(userId, callBack)
    }

    override fun userByEmail(email: String, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel> {
        return proxy.userByEmail(email, callBack)
    }

    /**
     * accountExist and isAdmin deliver a Boolean through both the callback type and the returned
     * LiveData, just as the proxy supplies it.
     */
    override fun accountExist(account: String, callBack: CallBack<Boolean>): LiveData<Boolean> {
        return proxy.accountExist(account, callBack)
    }

    override fun isAdmin(callBack: CallBack<Boolean>): LiveData<Boolean> {
        return proxy.isAdmin(callBack)

    }

    /**
     * As in getUser, the optional userNumber, including null, goes through unchanged next to the
     * account.
     */
    override fun userNumberExist(
        account: String,
        userNumber: String?,
        callBack: CallBack<Boolean>
    ): LiveData<Boolean> {
        return proxy.userNumberExist(account, userNumber, callBack)

    }

    override fun updateUser(request: UpdateUserRequest, callBack: CallBack<Boolean>): LiveData<Boolean> {
        return proxy.updateUser(request, callBack)
    }

    override fun getTenantId(code: String, callBack: CallBack<TenantModel>): LiveData<TenantModel> {
        return proxy.getTenantId(code, callBack)
    }

    /**
     * getName does not override anything from UCService. It reads the runtime class's simpleName;
     * because the class is final, it always yields "UCServiceImpl".
     */
    fun getName(): String {
        return this.javaClass.simpleName

    }

    /**
     * ykqLogin forwards the whole PhoneLoginRequest object instead of separate credential strings.
     */
    override fun ykqLogin(phoneLoginRequest: PhoneLoginRequest, callBack: CallBack<PhoneLoginModel>): LiveData<PhoneLoginModel> {
        return proxy.ykqLogin(phoneLoginRequest, callBack)
    }

    override fun help(version: String, callBack: CallBack<HelpModel>): LiveData<HelpModel> {
        return proxy.help(version, callBack)
    }

    /**
     * From here on, most calls take an RSARequest as their only request value. This class never
     * inspects it, so what it carries is decided by the caller and the proxy.
     */
    override fun getKaoqingPoints(
        rsaRequest: RSARequest,
        callBack: CallBack<KaoqingPointModel>
    ): LiveData<KaoqingPointModel> {
        return proxy.getKaoqingPoints(rsaRequest, callBack)
    }

    override fun getKaoqingWay(rsaRequest: RSARequest, callBack: CallBack<KaoqingWayModel>): LiveData<KaoqingWayModel> {
        return proxy.getKaoqingWay(rsaRequest, callBack)
    }

    override fun kaoqing(rsaRequest: RSARequest, callBack: CallBack<KaoqingModel>): LiveData<KaoqingModel> {
        return proxy.kaoqing(rsaRequest, callBack)
    }

    /**
     * verify, onlyVerify and faceContrast all take a VerifyRequest plus a separate string,
     * forwarded in that order. verify and onlyVerify both yield a Boolean but call different proxy
     * methods; faceContrast yields a FaceContrastModel instead.
     */
    override fun verify(verifyRequest: VerifyRequest, string: String, callBack: CallBack<Boolean>): LiveData<Boolean> {
        return proxy.verify(verifyRequest, string, callBack)

    }

    override fun onlyVerify(verifyRequest: VerifyRequest, string: String, callBack: CallBack<Boolean>)
            : LiveData<Boolean> {
        return proxy.onlyVerify(verifyRequest, string, callBack)
    }

    override fun faceContrast(
        verifyRequest: VerifyRequest,
        string: String,
        callBack: CallBack<FaceContrastModel>
    ): LiveData<FaceContrastModel> {
        return proxy.faceContrast(verifyRequest, string, callBack)
    }

    override fun today(rsaRequest: RSARequest, callBack: CallBack<TodayModel>): LiveData<TodayModel> {
        return proxy.today(rsaRequest, callBack)
    }

    /**
     * face pairs a FaceRequest with an extra string, forwarded in the same order to proxy.face.
     */
    override fun face(faceRequest: FaceRequest, string: String, callBack: CallBack<FaceModel>): LiveData<FaceModel> {
        return proxy.face(faceRequest, string, callBack)
    }

    /**
     * getExceptionApps, queryService, queryMineColumn and getBanner deliver lists; queryFunction
     * delivers a single HomeFloorModel even though queryService returns a list of the same type.
     */
    override fun getExceptionApps(
        rsaRequest: RSARequest,
        callBack: CallBack<List<ExceptionAppModel>>
    ): LiveData<List<ExceptionAppModel>> {
        return proxy.getExceptionApps(rsaRequest, callBack)
    }

    override fun queryService(
        rsaRequest: RSARequest,
        callBack: CallBack<List<HomeFloorModel>>
    ): LiveData<List<HomeFloorModel>> {
        return proxy.queryService(rsaRequest, callBack)
    }

    override fun queryFunction(rsaRequest: RSARequest, callBack: CallBack<HomeFloorModel>): LiveData<HomeFloorModel> {
        return proxy.queryFunction(rsaRequest, callBack)
    }

    override fun suFunction(rsaRequest: RSARequest, callBack: CallBack<Boolean>): LiveData<Boolean> {
        return proxy.suFunction(rsaRequest, callBack)
    }

    override fun getInformation(rsaRequest: RSARequest, callBack: CallBack<InformationModel>): LiveData<InformationModel> {
        return proxy.getInformation(rsaRequest, callBack)
    }

    override fun queryMineColumn(rsaRequest: RSARequest, callBack: CallBack<List<ColumnModel>>): LiveData<List<ColumnModel>> {
        return proxy.queryMineColumn(rsaRequest, callBack)
    }

    /**
     * The version, banner, message count, task and radar chart lookups all follow the same
     * pattern: an RSARequest and a typed callback go in, and the proxy's LiveData comes back.
     */
    override fun getVersion(rsaRequest: RSARequest, callBack: CallBack<VersionModel>): LiveData<VersionModel> {
        return proxy.getVersion(rsaRequest,callBack)
    }

    override fun getBanner(rsaRequest: RSARequest, callBack: CallBack<List<BannerModel>>): LiveData<List<BannerModel>> {
        return proxy.getBanner(rsaRequest,callBack)
    }

    override fun getMessageNumber(rsaRequest: RSARequest, callBack: CallBack<MessageNumberModel>): LiveData<MessageNumberModel> {
        return proxy.getMessageNumber(rsaRequest,callBack)
    }

    override fun getTasksAndCard(rsaRequest: RSARequest, callBack: CallBack<TasksAndCardModel>): LiveData<TasksAndCardModel> {
        return proxy.getTasksAndCard(rsaRequest,callBack)
    }

    override fun getPerformanceRadarChart(rsaRequest: RSARequest, callBack: CallBack<RadarChartModel>): LiveData<RadarChartModel> {
        return proxy.getPerformanceRadarChart(rsaRequest,callBack)
    }

    /**
     * postFRealTimePoint and queryUserLevel return the whole BaseResponse wrapper rather than a
     * bare model, so their callers handle the envelope themselves. Here it is typed Any, so the
     * payload has no fixed type.
     */
    override fun postFRealTimePoint(
        rsaRequest: RSARequest,
        callBack: CallBack<BaseResponse<Any>>
    ): LiveData<BaseResponse<Any>> {
        return proxy.postFRealTimePoint(rsaRequest,callBack)
    }

    /**
     * queryUserLevel wraps UserInfoModel in BaseResponse, unlike userAccount and the other
     * lookups, which return UserInfoModel directly.
     */
    override fun queryUserLevel(
        rsaRequest: RSARequest,
        callBack: CallBack<BaseResponse<UserInfoModel>>
    ): LiveData<BaseResponse<UserInfoModel>> {
        return proxy.queryUserLevel(rsaRequest,callBack)
    }
}
