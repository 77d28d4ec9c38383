/*
 * Implements UCService by forwarding each of its methods, with the same arguments in the same
 * order and the same callback, to a UserRepository made when the proxy is constructed, and returns
 * the LiveData that repository gives back. The proxy keeps no state of its own beyond that one
 * reference, so results and callback timing come from the repository. No call order is needed at
 * this level, and any method can be called first. The one extra member, getName, reports the class
 * name and does not touch the repository.
 */
package com.fenritor.app.library.core.api.proxy

import androidx.lifecycle.LiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.api.UCService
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
import com.fenritor.app.library.uc.user.repository.UserRepository

class UCSericeImplProxy : UCService {
    /**
     * Private and set only here in the shown code, so it is never null. Its nullable type is why
     * each method below pairs ?. with !!. If it ever were null, that pair would raise
     * NullPointerException instead of returning null.
     */
    private var instance: UCService? = UserRepository()

    override fun updateApp(callBack: CallBack<UpdateAppModel>): LiveData<UpdateAppModel> {
        // This is the forwarding pattern used by every override below: arguments and callBack go
        // to the repository unchanged, and its LiveData is returned as is.
        return instance?.updateApp(callBack)!!
    }

    /**
     * The class is final, so this returns the fixed string "UCSericeImplProxy". It reads the name
     * by reflection rather than from a literal, so it follows a rename of the class.
     */
    fun getName(): String {
        return this::class.java.simpleName
    }

    override fun getTenantId(
        code: String,
        callBack: CallBack<TenantModel>
    ): LiveData<TenantModel> {
        return instance?.getTenantId(code, callBack)!!
    }

    override fun login(
        username: String,
        password: String,
        callBack: CallBack<UserModel>
    ): LiveData<UserModel> {
        return instance?.login(username, password, callBack)!!
    }

    override fun userAccount(
        account: String,
        callBack: CallBack<UserInfoModel>
    ): LiveData<UserInfoModel> {
        return instance?.userAccount(account, callBack)!!
    }

    /**
     * userNumber is nullable and is forwarded as given, including null; this proxy applies no
     * default for a missing number.
     */
    override fun getUser(
        account: String,
        userNumber: String?,
        callBack: CallBack<UserInfoModel>
    ): LiveData<UserInfoModel> {
        return instance?.getUser(account, userNumber, callBack)!!
    }

    override fun userById(
        userId: String,
        callBack: CallBack<UserInfoModel>
    ): LiveData<UserInfoModel> {
        return instance?.userById(userId, callBack)!!
    }

    override fun userByEmail(
        email: String,
        callBack: CallBack<UserInfoModel>
    ): LiveData<UserInfoModel> {
        return instance?.userByEmail(email, callBack)!!
    }

    override fun accountExist(account: String, callBack: CallBack<Boolean>): LiveData<Boolean> {
        return instance?.accountExist(account, callBack)!!
    }

    override fun isAdmin(callBack: CallBack<Boolean>): LiveData<Boolean> {
        return instance?.isAdmin(callBack)!!
    }

    /**
     * Same nullable userNumber handling as getUser: null reaches the repository untouched.
     */
    override fun userNumberExist(
        account: String,
        userNumber: String?,
        callBack: CallBack<Boolean>
    ): LiveData<Boolean> {
        return instance?.userNumberExist(account, userNumber, callBack)!!
    }

    override fun updateUser(
        request: UpdateUserRequest,
        callBack: CallBack<Boolean>
    ): LiveData<Boolean> {
        return instance?.updateUser(request, callBack)!!
    }

    /**
     * Takes a whole PhoneLoginRequest rather than separate fields as login does, and yields a
     * PhoneLoginModel instead of a UserModel.
     */
    override fun ykqLogin(
        phoneLoginRequest: PhoneLoginRequest,
        callBack: CallBack<PhoneLoginModel>
    ): LiveData<PhoneLoginModel> {
        return instance?.ykqLogin(phoneLoginRequest, callBack)!!
    }

    override fun help(version: String, callBack: CallBack<HelpModel>): LiveData<HelpModel> {
        return instance?.help(version, callBack)!!
    }

    /**
     * From here on, most calls take one RSARequest as their only input besides the callback, and
     * this proxy neither reads nor checks it.
     */
    override fun getKaoqingPoints(
        rsaRequest: RSARequest,
        callBack: CallBack<KaoqingPointModel>
    ): LiveData<KaoqingPointModel> {
        return instance?.getKaoqingPoints(rsaRequest, callBack)!!
    }

    override fun getKaoqingWay(
        rsaRequest: RSARequest, callBack: CallBack<KaoqingWayModel>
    ): LiveData<KaoqingWayModel> {
        return instance?.getKaoqingWay(rsaRequest, callBack)!!
    }

    override fun kaoqing(
        rsaRequest: RSARequest,
        callBack: CallBack<KaoqingModel>
    ): LiveData<KaoqingModel> {
        return instance?.kaoqing(rsaRequest, callBack)!!
    }


    /**
     * verify, onlyVerify and faceContrast share the same VerifyRequest-plus-string signature. The
     * string is passed as the second argument and is not inspected here.
     */
    override fun verify(
        verifyRequest: VerifyRequest,
        string: String,
        callBack: CallBack<Boolean>
    ): LiveData<Boolean> {
        return instance?.verify(verifyRequest, string, callBack)!!
    }

    override fun onlyVerify(
        verifyRequest: VerifyRequest,
        string: String,
        callBack: CallBack<Boolean>
    ): LiveData<Boolean> {
        return instance?.onlyVerify(verifyRequest, string, callBack)!!
    }

    override fun faceContrast(
        verifyRequest: VerifyRequest,
        string: String,
        callBack: CallBack<FaceContrastModel>
    ): LiveData<FaceContrastModel> {
        return instance?.faceContrast(verifyRequest, string, callBack)!!
    }

    override fun today(rsaRequest: RSARequest, callBack: CallBack<TodayModel>): LiveData<TodayModel> {
        return instance?.today(rsaRequest, callBack)!!
    }

    /**
     * Follows the same request-plus-string shape, but with a FaceRequest.
     */
    override fun face(faceRequest: FaceRequest, string: String, callBack: CallBack<FaceModel>): LiveData<FaceModel> {
        return instance?.face(faceRequest, string, callBack)!!
    }

    /**
     * Returns a list wrapped in LiveData; this proxy passes an empty list through unchanged.
     */
    override fun getExceptionApps(
        rsaRequest: RSARequest,
        callBack: CallBack<List<ExceptionAppModel>>
    ): LiveData<List<ExceptionAppModel>> {
        return instance?.getExceptionApps(rsaRequest, callBack)!!
    }

    /**
     * Yields a list of HomeFloorModel, while queryFunction below yields a single one, though both
     * take an RSARequest.
     */
    override fun queryService(
        rsaRequest: RSARequest,
        callBack: CallBack<List<HomeFloorModel>>
    ): LiveData<List<HomeFloorModel>> {
        return instance?.queryService(rsaRequest, callBack)!!
    }

    override fun queryFunction(
        rsaRequest: RSARequest,
        callBack: CallBack<HomeFloorModel>
    ): LiveData<HomeFloorModel> {
        return instance?.queryFunction(rsaRequest, callBack)!!
    }

    /**
     * Reports only a Boolean result, through both the callback and the LiveData.
     */
    override fun suFunction(rsaRequest: RSARequest, callBack: CallBack<Boolean>): LiveData<Boolean> {
        return instance?.suFunction(rsaRequest, callBack)!!
    }

    override fun getInformation(
        rsaRequest: RSARequest,
        callBack: CallBack<InformationModel>
    ): LiveData<InformationModel> {
       return instance?.getInformation(rsaRequest, callBack)!!
    }

    /**
     * queryMineColumn and getBanner both return lists inside LiveData, like getExceptionApps.
     */
    override fun queryMineColumn(rsaRequest: RSARequest, callBack: CallBack<List<ColumnModel>>): LiveData<List<ColumnModel>> {
        return instance?.queryMineColumn(rsaRequest,callBack)!!
    }

    override fun getVersion(rsaRequest: RSARequest, callBack: CallBack<VersionModel>): LiveData<VersionModel> {
        return instance?.getVersion(rsaRequest, callBack)!!
    }

    override fun getBanner(rsaRequest: RSARequest, callBack: CallBack<List<BannerModel>>): LiveData<List<BannerModel>> {
        return instance?.getBanner(rsaRequest,callBack)!!
    }

    /**
     * getMessageNumber, getTasksAndCard and getPerformanceRadarChart each return one model, not a
     * list.
     */
    override fun getMessageNumber(rsaRequest: RSARequest, callBack: CallBack<MessageNumberModel>): LiveData<MessageNumberModel> {
        return instance?.getMessageNumber(rsaRequest,callBack)!!
    }

    override fun getTasksAndCard(rsaRequest: RSARequest, callBack: CallBack<TasksAndCardModel>): LiveData<TasksAndCardModel> {
        return instance?.getTasksAndCard(rsaRequest,callBack)!!
    }

    override fun getPerformanceRadarChart(rsaRequest: RSARequest, callBack: CallBack<RadarChartModel>): LiveData<RadarChartModel> {
        return instance?.getPerformanceRadarChart(rsaRequest,callBack)!!
    }

    /**
     * Unlike most calls here, this one and queryUserLevel hand back the BaseResponse wrapper
     * itself rather than an unwrapped model, so callers must unpack it.
     */
    override fun postFRealTimePoint(rsaRequest: RSARequest, callBack: CallBack<BaseResponse<Any>>): LiveData<BaseResponse<Any>> {
        return instance?.postFRealTimePoint(rsaRequest,callBack)!!
    }

    override fun queryUserLevel(
        rsaRequest: RSARequest,
        callBack: CallBack<BaseResponse<UserInfoModel>>
    ): LiveData<BaseResponse<UserInfoModel>> {
      return  instance?.queryUserLevel(rsaRequest,callBack)!!
    }
}
