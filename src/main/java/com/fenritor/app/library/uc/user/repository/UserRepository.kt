/*
 * Sends each UCService request over the network and reports its outcome back through the caller's
 * CallBack and a LiveData created for that call. Each public method builds its request (a request
 * object, a path string, or multipart parts read from local files) and picks serviceApi or
 * homeServiceApi. It then composes RxSchedulers.inIoMain, subscribes a pair of consumers, and
 * returns the LiveData while it is still empty. Both API proxies are obtained once in init and
 * shared by every call on the same repository. The nested Consumer classes map a reply in one of
 * two ways: the uc.user.model BaseResponse succeeds at Int code 200, the base.http BaseResponse at
 * String code "1", and any Throwable goes to onError.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.base.http.RxSchedulers
import com.fenritor.app.library.FenritorSDK
import com.fenritor.app.library.core.api.UCService
import com.fenritor.app.library.core.net.FenritorHttpService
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
import com.fenritor.app.library.uc.user.net.HomeServiceApi
import com.fenritor.app.library.uc.user.net.UserServiceApi
import com.fenritor.app.library.uc.user.net.request.ChangePwdRequest
import com.fenritor.app.library.uc.user.net.request.FaceRequest
import com.fenritor.app.library.uc.user.net.request.LoginRequest
import com.fenritor.app.library.uc.user.net.request.PhoneLoginRequest
import com.fenritor.app.library.uc.user.net.request.RSARequest
import com.fenritor.app.library.uc.user.net.request.UpdateAppRequest
import com.fenritor.app.library.uc.user.net.request.UpdateUserRequest
import com.fenritor.app.library.uc.user.net.request.VerifyRequest

import io.reactivex.functions.Consumer

import java.io.File
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Implements UCService over two service APIs. Each call returns a new LiveData and subscribes the
 * success/failure consumers beside this file (UserRepositoryLogin1 and UserRepositoryLogin2 …):
 * a reply with code "1" (or state) fills the LiveData and reaches callBack.call; a refused reply
 * reaches callBack.onFaild with a FenritorHttpException holding it, a transport or parsing error
 * reaches onFaild as is. The nested handlers below are the code-200 version of the same consumers
 * and are not subscribed.
 */
class UserRepository
    : UCService 
{
    // Every serviceApi-backed method reads this afresh through ?. on each call. If it is null, or
    // is later set to null (it is a public var), the call subscribes nothing. The returned
    // LiveData then never gets a value and the callBack is never invoked, with no error raised.
    var serviceApi: UserServiceApi? = null
    // Backs exactly ten methods: queryService, queryFunction, suFunction, getInformation,
    // queryMineColumn, getVersion, getBanner, getMessageNumber, getTasksAndCard and
    // getPerformanceRadarChart. Every other method uses serviceApi. A null value here silences
    // those ten calls the same way.
    var homeServiceApi: HomeServiceApi? = null

    // Both proxies are fetched during construction, before any UCService method can run, so none
    // of the methods needs its own set-up step or null-initialisation order.
    init {
        serviceApi = FenritorHttpService.getInstance().getServiceApi(UserServiceApi::class.java)
        // homeServiceApi is bound to FenritorSDK.master_url, while serviceApi comes from the
        // one-argument getServiceApi. The home, banner, version and chart calls therefore reach
        // whatever host master_url names. master_url is read once, here, so changing it later does
        // not affect an existing repository.
        homeServiceApi = FenritorHttpService.getInstance().getServiceApi(FenritorSDK.master_url, HomeServiceApi::class.java)
    }

    // The request is an UpdateAppRequest built only with its no-argument constructor, so the
    // caller has no way to shape the body; the callBack is the only input.
    override fun updateApp(callBack: CallBack<UpdateAppModel>): LiveData<UpdateAppModel> {
        // Each call makes a new MutableLiveData, so observers of an earlier call's LiveData never
        // see this call's reply. A caller that ignores the return value still hears the result
        // through the callBack.
        val liveData = MutableLiveData<UpdateAppModel>()
        val app = UpdateAppRequest()
        // compose is applied before subscribe, so the transformer wraps the whole chain when the
        // request starts. The Disposable that subscribe returns is not kept, so nothing here can
        // cancel the request once it has begun.
        serviceApi?.updateApp(app)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryUpdateApp1(callBack, liveData), UserRepositoryUpdateApp2(callBack))
        return liveData
    }

    // Takes (callBack, liveData), the reverse of every other nested success consumer in this
    // class, which all take the LiveData first. It matches the argument order used for
    // UserRepositoryUpdateApp1 above.
    class UpdateAppSuccess(var callBack: CallBack<UpdateAppModel>,
                           var liveData: MutableLiveData<UpdateAppModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<UpdateAppModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<UpdateAppModel>) {
            // Only exactly 200 counts. Any other code, including another 2xx such as 201, goes to
            // onSystemError.
            if (t.code == 200) {
                // If the code is 200 and data is null, let skips onSuccess, yet the next line
                // still sets the LiveData to null. LiveData observers then see a null value while
                // the callBack hears nothing.
                t.data?.let { callBack.onSuccess(it) }
                // This assigns through setValue, which LiveData only permits on the main thread.
                // The stream must therefore deliver replies there, and the callBack runs before
                // LiveData observers are notified.
                liveData.value = t.data
            } else {
                // A null msg is replaced by an empty string, so a reply with msg null and code 500
                // reaches onSystemError as ("", 500).
                callBack.onSystemError((t.msg?:""), t.code)
            }
        }

    }

    // Passes the stream error to callBack.onError and leaves the LiveData untouched, so on a
    // network or parse failure LiveData observers get no value at all.
    class UpdateAppFailure(var callBack: CallBack<UpdateAppModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // The parameter is declared nullable to fit the Java Consumer signature, and !!
            // asserts that an error object is present before it is forwarded.
            callBack.onError(t!!)
        }

    }

    // The code is placed verbatim after a fixed path, so code "abc" yields
    // "/datasource/api/saas/v1/tenant/getByCode/abc". The string template does no escaping, so a
    // '/' or '?' inside code goes into the path string unchanged.
    override fun getTenantId(code: String, callBack: CallBack<TenantModel>): LiveData<TenantModel> {
        val liveData = MutableLiveData<TenantModel>()
        serviceApi?.getTenantId("/datasource/api/saas/v1/tenant/getByCode/${code}")?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryGetTenantIdSuccess(liveData, callBack), UserRepositoryGetTenantIdFailure(callBack))
        return liveData
    }

    // Follows the UpdateAppSuccess pattern, but passes msg to onSystemError as is, with no
    // empty-string default.
    class GetTenantIdSuccess(var liveData: MutableLiveData<TenantModel>, var callBack: CallBack<TenantModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<TenantModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<TenantModel>) {
            if (t.code == 200) {
                // As with update and login, code 200 with null data skips onSuccess but still
                // posts null to the LiveData.
                t.data?.let { callBack.onSuccess(it) }
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetTenantIdFailure(var callBack: CallBack<TenantModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }


    // Returns a LiveData of UserModel. Both it and the callBack stay silent until the login reply
    // has been handled by the subscribed consumers.
    override fun login(username: String, password: String, callBack: CallBack<UserModel>): LiveData<UserModel> {
        val userLiveData = MutableLiveData<UserModel>()
        // The username loses a leading "test-" and then a leading "uat-", each at most once and in
        // that order. "test-uat-ann" becomes "ann", but "uat-test-ann" becomes "test-ann" because
        // the second prefix is checked only after the first. The password is sent exactly as
        // given.
        val loginRequest = LoginRequest()
        // Strip environment prefixes from the account name
        loginRequest.username = username.removePrefix("test-").removePrefix("uat-")
        loginRequest.password = password
        // The request is complete before the call is made, so the server only ever sees the
        // stripped username.
        serviceApi?.login(loginRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryLogin1(userLiveData, callBack), UserRepositoryLogin2(callBack))
        return userLiveData
    }

    // Maps the login reply: only code 200 is success, and every other code goes to onSystemError
    // with msg and code.
    class LoginSuccess(var userLiveData: MutableLiveData<UserModel>,
                       var callBack: CallBack<UserModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<UserModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<UserModel>) {
            if (t.code == 200) {
                (t.data)?.let { callBack.onSuccess(it) }
                userLiveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }
    }

    // Passes any login stream error straight to onError. A refused login with a well-formed reply
    // does not come here; it arrives as a response in the success consumer.
    class LoginFailure(var callBack: CallBack<UserModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Has no override, so it is not part of UCService and is reachable only through a
    // UserRepository reference. It uses com.fenritor.app.base.http.BaseResponse rather than the
    // uc.user.model one.
    fun changePassword(
            account: String,
            oldPwd: String,
            newPwd: String,
            userNumber: String,
            callBack: CallBack<BaseResponse<*>>
    ): LiveData<BaseResponse<*>> {
        // The LiveData is typed with the whole base.http BaseResponse, star-projected, so what
        // observers receive is a response object rather than an unwrapped model.
        val liveData = MutableLiveData<BaseResponse<*>>()

        // The constructor is given account, newPwd, oldPwd, userNumber by position, which is a
        // different order from this method's own parameters (oldPwd before newPwd). Any change to
        // either signature must keep the positions aligned, or the two passwords are silently
        // exchanged.
        val changePwdRequest = ChangePwdRequest(account, newPwd, oldPwd, userNumber)
        serviceApi?.changePassword(changePwdRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryChangePasswordSuccess(liveData, callBack), UserRepositoryChangePasswordFailure(callBack))
        return liveData
    }

    // Here success is the String code "1", compared with ==, so a code such as "01" or " 1" counts
    // as a refusal. The whole response, not a data field, is passed to onSuccess and posted to the
    // LiveData.
    class ChangePasswordSuccess(var liveData: MutableLiveData<BaseResponse<*>>, var callBack: CallBack<BaseResponse<*>>) : Consumer<BaseResponse<*>> {
        override fun accept(baseResponse: BaseResponse<*>) {
            if (baseResponse.code == "1") {
                callBack.onSuccess(baseResponse)
                liveData.value =  baseResponse
            } else {
                // message!! means a refusal that carries a null message throws
                // NullPointerException inside accept instead of reaching onSystemError.
                callBack.onSystemError(baseResponse.message!!, baseResponse.code)
            }
        }

    }

    class ChangePasswordFailure(var callBack: CallBack<BaseResponse<*>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // The reply goes to UserAccountSuccessConsumer and UserAccountErrorConsumer, a differently
    // named pair from the UserRepository-prefixed consumers most other methods use.
    override fun userAccount(account: String, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel> {
        val liveData = MutableLiveData<UserInfoModel>()

        serviceApi?.userAccount(account)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserAccountSuccessConsumer(liveData, callBack), UserAccountErrorConsumer(callBack))
        return liveData
    }

    // data!! is applied before onSuccess, so code 200 with null data throws NullPointerException
    // from accept. In that case neither the callBack nor the LiveData receives anything, unlike
    // LoginSuccess, which tolerates null data.
    class UserAccountSuccess(var liveData: MutableLiveData<UserInfoModel>,
                             var callBack: CallBack<UserInfoModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<UserInfoModel>> {
        override fun accept(response: com.fenritor.app.library.uc.user.model.BaseResponse<UserInfoModel>) {
            if (response.code == 200) {
                callBack.onSuccess(response.data!!)
                liveData.value = response.data
            } else {
                // msg!! likewise makes a refusal with no message throw rather than call
                // onSystemError.
                callBack.onSystemError(response.msg!!, response.code)
            }
        }
    }

    class UserAccountFailure(var callBack: CallBack<UserInfoModel>
    ) : Consumer<Throwable> {
        /**
         * Stream errors from the account lookup reach onError unchanged and leave the LiveData
         * empty.
         */
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }
    }

    // userNumber may be null and is passed with account unchanged; how a null is carried in the
    // request is decided by UserServiceApi's declaration of getUser.
    override fun getUser(account: String, userNumber: String?, callBack: CallBack<UserInfoModel>): LiveData<UserInfoModel> {
        val liveData = MutableLiveData<UserInfoModel>()

        serviceApi?.getUser(account, userNumber)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryGetUserSuccess(liveData, callBack), UserRepositoryGetUserFailure(callBack))
        return liveData
    }

    // Success needs code 200 and non-null data. A 200 reply carrying a UserInfoModel calls
    // onSuccess with it and then posts the same object; a 200 reply without data throws at data!!.
    class GetUserSuccess(var liveData: MutableLiveData<UserInfoModel>, var callBack: CallBack<UserInfoModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<UserInfoModel>> {
        override fun accept(baseResponse: com.fenritor.app.library.uc.user.model.BaseResponse<UserInfoModel>) {
            if (baseResponse.code == 200) {
                callBack.onSuccess(baseResponse.data!!)
                liveData.value = baseResponse.data
            } else {
                // Unlike UserAccountSuccess, msg is handed over without !!, so a refusal reaches
                // onSystemError even when it has no message.
                callBack.onSystemError(baseResponse.msg, baseResponse.code)
            }
        }
    }

    class GetUserFailure(var callBack: CallBack<UserInfoModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Looks a user up by the raw id string through getUserById; the reply is handled by
    // UserByIdSuccessConsumer and UserByIdErrorConsumer.
    override fun userById(
            userId: String,
            callBack: CallBack<UserInfoModel>
    ): LiveData<UserInfoModel> {
        val liveData = MutableLiveData<UserInfoModel>()

        serviceApi?.getUserById(userId)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserByIdSuccessConsumer(liveData, callBack), UserByIdErrorConsumer(callBack))
        return liveData
    }

    class UserByIdSuccess(
            var liveData: MutableLiveData<UserInfoModel>,
            var callBack: CallBack<UserInfoModel>
    ) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<UserInfoModel>> {
        override fun accept(response: com.fenritor.app.library.uc.user.model.BaseResponse<UserInfoModel>) {
            // Same rule as GetUserSuccess: exactly 200 with data present is success, anything else
            // becomes onSystemError with msg and code.
            if (response.code == 200) {
                callBack.onSuccess(response.data!!)
                liveData.value = response.data
            } else {
                callBack.onSystemError(response.msg, response.code)
            }
        }
    }

    class UserByIdFailure(var callBack: CallBack<UserInfoModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }
    }

    // The email is forwarded to getUserByEmail as given, with no trimming or case folding here, so
    // two spellings that differ only in case are sent as different values.
    override fun userByEmail(
            email: String,
            callBack: CallBack<UserInfoModel>
    ): LiveData<UserInfoModel> {
        val liveData = MutableLiveData<UserInfoModel>()

        serviceApi?.getUserByEmail(email)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserByEmailSuccessConsumer(liveData, callBack), UserByEmailErrorConsumer(callBack))
        return liveData
    }

    class UserByEmailSuccess(
            var liveData: MutableLiveData<UserInfoModel>,
            var callBack: CallBack<UserInfoModel>
    ) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<UserInfoModel>> {
        override fun accept(response: com.fenritor.app.library.uc.user.model.BaseResponse<UserInfoModel>) {
            // A non-200 reply here is reported with the server's msg and code, so callers
            // distinguish "no such user" from a transport error by which CallBack method fires.
            if (response.code == 200) {
                callBack.onSuccess(response.data!!)
                liveData.value = response.data
            } else {
                callBack.onSystemError(response.msg, response.code)
            }
        }
    }

    class UserByEmailFailure(var callBack: CallBack<UserInfoModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }
    }

    // The Boolean answer travels as the payload of a normal reply; nothing here turns it into a
    // success or failure signal.
    override fun accountExist(account: String, callBack: CallBack<Boolean>): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()


        serviceApi?.isAccountExist(account)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryAccountExistSuccess(liveData, callBack), UserRepositoryAccountExistFailure(callBack))
        return liveData
    }

    // A 200 reply with data false is still a success: onSuccess(false) is called and false is
    // posted. Callers must read the value, not which callback fires, to learn whether the account
    // exists. Only null data throws at data!!.
    class AccountExistSuccess(var liveData: MutableLiveData<Boolean>, var callBack: CallBack<Boolean>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>> {
        override fun accept(baseResponse: com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>) {
            if (baseResponse.code == 200) {
                callBack.onSuccess(baseResponse.data!!)
                liveData.value = baseResponse.data
            } else {
                callBack.onSystemError(baseResponse.msg, baseResponse.code)
            }
        }
    }

    // Only a failed stream lands here; "account does not exist" is never reported through this
    // path.
    class AccountExistFailure(var callBack: CallBack<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Sends isAdmin with no arguments from this side; the only inputs are the callBack and the
    // returned LiveData.
    override fun isAdmin(callBack: CallBack<Boolean>): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()

        serviceApi?.isAdmin()?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryIsAdmin1(liveData, callBack), UserRepositoryIsAdmin2(callBack))
        return liveData
    }

    class IsAdminSuccess(var liveData: MutableLiveData<Boolean>, var callBack: CallBack<Boolean>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>> {
        override fun accept(baseResponse: com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>) {
            // As with accountExist, a 200 reply carrying false means "not admin" and still arrives
            // through onSuccess.
            if (baseResponse.code == 200) {
                callBack.onSuccess(baseResponse.data!!)
                liveData.value = baseResponse.data
            } else {
                callBack.onSystemError(baseResponse.msg, baseResponse.code)
            }
        }
    }

    class IsAdminFailure(var callBack: CallBack<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Sends account together with a possibly null userNumber, the same pair getUser takes.
    override fun userNumberExist(account: String, userNumber: String?, callBack: CallBack<Boolean>): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()

        serviceApi?.isUserNumberExist(account, userNumber)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserNumberExistSuccessConsumer(liveData, callBack), UserNumberExistErrorConsumer(callBack))
        return liveData
    }

    class UserNumberExistSuccess(var liveData: MutableLiveData<Boolean>, var callBack: CallBack<Boolean>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>> {
        override fun accept(baseResponse: com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>) {
            // The Boolean result follows the accountExist rule: a 200 reply with false goes to
            // onSuccess(false), and a non-200 reply goes to onSystemError.
            if (baseResponse.code == 200) {
                callBack.onSuccess(baseResponse.data!!)
                liveData.value = baseResponse.data
            } else {
                callBack.onSystemError(baseResponse.msg, baseResponse.code)
            }
        }

    }

    class UserNumberExistFailure(var callBack: CallBack<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // The caller's UpdateUserRequest is passed through untouched. Success is handled by
    // UserRepositoryUpdateUser1 and errors by UpdateUserErrorConsumer, two consumers from
    // different naming families.
    override fun updateUser(request: UpdateUserRequest, callBack: CallBack<Boolean>): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        serviceApi?.updateUserInfo(request)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryUpdateUser1(liveData, callBack), UpdateUserErrorConsumer(callBack))
        return liveData
    }

    class UpdateUserSuccess(var liveData: MutableLiveData<Boolean>, var callBack: CallBack<Boolean>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>> {
        override fun accept(booleanBaseResponse: com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>) {
            // The Boolean payload reports the update outcome inside a 200 reply, so a false
            // payload is delivered as onSuccess(false), not as a system error.
            if (booleanBaseResponse.code == 200) {
                callBack.onSuccess(booleanBaseResponse.data!!)
                liveData.value = booleanBaseResponse.data
            } else {
                callBack.onSystemError(booleanBaseResponse.msg, booleanBaseResponse.code)
            }
        }
    }

    class UpdateUserFailure(var callBack: CallBack<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Unlike login, no prefix is stripped here: the caller's PhoneLoginRequest is sent exactly as
    // built.
    override fun ykqLogin(phoneLoginRequest: PhoneLoginRequest, callBack: CallBack<PhoneLoginModel>): LiveData<PhoneLoginModel> {
        val liveData = MutableLiveData<PhoneLoginModel>()
        serviceApi?.ykqLogin(phoneLoginRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(YkqLoginSuccessConsumer(liveData, callBack), YkqLoginErrorConsumer(callBack))
        return liveData
    }

    class YkqLoginSuccess(var liveData: MutableLiveData<PhoneLoginModel>, var callBack: CallBack<PhoneLoginModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<PhoneLoginModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<PhoneLoginModel>) {
            // Success needs code 200 and a non-null PhoneLoginModel. Any other code reaches
            // onSystemError, and a missing payload throws at data!!.
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class YkqLoginFailure(var callBack: CallBack<PhoneLoginModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // version is forwarded without any check or formatting here.
    override fun help(version: String, callBack: CallBack<HelpModel>): LiveData<HelpModel> {
        val liveData = MutableLiveData<HelpModel>()
        serviceApi?.help(version)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryHelp1(liveData, callBack), UserRepositoryHelp2(callBack))
        return liveData
    }

    class HelpSuccess(var liveData: MutableLiveData<HelpModel>, var callBack: CallBack<HelpModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<HelpModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<HelpModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class HelpFailure(var callBack: CallBack<HelpModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // The RSARequest is prepared by the caller and neither built nor altered here, so it must be
    // complete before the call. The same holds for every other RSARequest method below.
    override fun getKaoqingPoints(rsaRequest: RSARequest, callBack: CallBack<KaoqingPointModel>): LiveData<KaoqingPointModel> {
        val liveData = MutableLiveData<KaoqingPointModel>()
        serviceApi?.getKaoQingPoints(rsaRequest)?.compose(RxSchedulers.inIoMain()
        )
                ?.subscribe(UserRepositoryGetKaoqingPointsSuccess(liveData, callBack), UserRepositoryGetKaoqingPointsFailure(callBack))
        return liveData
    }

    class GetKaoqingPointsSuccess(var liveData: MutableLiveData<KaoqingPointModel>, var callBack: CallBack<KaoqingPointModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<KaoqingPointModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<KaoqingPointModel>) {
            // A 200 reply whose KaoqingPointModel is present is posted as is; nothing here filters
            // or sorts its contents.
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetKaoqingPointsFailure(var callBack: CallBack<KaoqingPointModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Same flow as getKaoqingPoints, through serviceApi, but the payload is a KaoqingWayModel.
    override fun getKaoqingWay(rsaRequest: RSARequest, callBack: CallBack<KaoqingWayModel>): LiveData<KaoqingWayModel> {
        val liveData = MutableLiveData<KaoqingWayModel>()
        serviceApi?.getKaoqingWay(rsaRequest)?.compose(RxSchedulers.inIoMain()
        )
                ?.subscribe(UserRepositoryGetKaoqingWaySuccess(liveData, callBack), UserRepositoryGetKaoqingWayFailure(callBack))
        return liveData
    }

    class GetKaoqingWaySuccess(var liveData: MutableLiveData<KaoqingWayModel>, var callBack: CallBack<KaoqingWayModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<KaoqingWayModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<KaoqingWayModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetKaoqingWayFailure(var callBack: CallBack<KaoqingWayModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Submits the caller's RSARequest through serviceApi's kaoqing and returns a KaoqingModel
    // LiveData that stays empty until a successful reply arrives.
    override fun kaoqing(rsaRequest: RSARequest, callBack: CallBack<KaoqingModel>): LiveData<KaoqingModel> {
        val liveData = MutableLiveData<KaoqingModel>()
        serviceApi?.kaoqing(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryKaoqing1(liveData, callBack), UserRepositoryKaoqing2(callBack))
        return liveData
    }

    class KaoqingSuccess(var liveData: MutableLiveData<KaoqingModel>, var callBack: CallBack<KaoqingModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<KaoqingModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<KaoqingModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    // Errors raised while sending or parsing reach onError directly; the LiveData keeps no value.
    class KaoqingFailure(var callBack: CallBack<KaoqingModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Builds a multipart upload from two local files plus one text part. The string argument is
    // sent as text without being parsed or checked here.
    override fun face(faceRequest: FaceRequest, string: String, callBack: CallBack<FaceModel>): LiveData<FaceModel> {
        val liveData = MutableLiveData<FaceModel>()
        // The file at faceRequest.imageFile is sent under the part name "faceData", while
        // faceRequest.faceImg goes under "faceImg". Each part's filename is the last path segment,
        // so a path ending in /cap/f1.jpg gives "f1.jpg".
        val faceData = File(faceRequest.imageFile)
        // OkHttp's file RequestBody reads the file only when the body is written. A missing or
        // unreadable path therefore does not fail here but later, during the upload.
        val faceRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), faceData)
        val faceBody = MultipartBody.Part.createFormData("faceData", faceData.name, faceRequestBody)
        val faceImg = File(faceRequest.faceImg)
        val faceImgRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), faceImg)
        val faceImgBody = MultipartBody.Part.createFormData("faceImg", faceImg.name, faceImgRequestBody)
        val params = HashMap<String, RequestBody>()
        // With a null media type OkHttp encodes the string as UTF-8 and the part carries no
        // Content-Type of its own; it goes into the map under the key "appParams".
        val requestBodyType = RequestBody.create(null, string)
        params["appParams"] = requestBodyType
        // The arguments follow the API method's parameter order: the faceData part, the faceImg
        // part, then the map of text parts.
        serviceApi?.face(faceBody, faceImgBody, params)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryFaceSuccess(liveData, callBack), UserRepositoryFaceFailure(callBack))
        return liveData
    }

    class FaceSuccess(var liveData: MutableLiveData<FaceModel>, var callBack: CallBack<FaceModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<FaceModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<FaceModel>) {
            // Only exactly 200 with a FaceModel present counts as success; any other code, even
            // when the upload itself went through, goes to onSystemError.
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    // A file that cannot be read at upload time surfaces as the stream error forwarded here, not
    // as an exception from face().
    class FaceFailure(var callBack: CallBack<FaceModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    override fun getExceptionApps(rsaRequest: RSARequest, callBack: CallBack<List<ExceptionAppModel>>): LiveData<List<ExceptionAppModel>> {
        val liveData = MutableLiveData<List<ExceptionAppModel>>()
        serviceApi?.getExceptionApps(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryGetExceptionAppsSuccess(liveData, callBack), UserRepositoryGetExceptionAppsFailure(callBack))
        return liveData
    }

    class GetExceptionAppsSuccess(var liveData: MutableLiveData<List<ExceptionAppModel>>, var callBack: CallBack<List<ExceptionAppModel>>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<List<ExceptionAppModel>>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<List<ExceptionAppModel>>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetExceptionAppsFailure(var callBack: CallBack<List<ExceptionAppModel>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Uploads three files from verifyRequest: idCardPhoto, faceImg and faceData. Each part is
    // named after the field it came from, and an "appParams" text part is added as in face().
    override fun verify(verifyRequest: VerifyRequest, string: String, callBack: CallBack<Boolean>): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        // Each File is built from its path without checking that it exists, so all three paths are
        // only read when the request body is written.
        val idCardPhoto = File(verifyRequest.idCardPhoto)
        val idCardPhotoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), idCardPhoto)
        val idCardPhotoBody = MultipartBody.Part.createFormData("idCardPhoto", idCardPhoto.name, idCardPhotoRequestBody)
        val faceImg = File(verifyRequest.faceImg)
        val faceImgRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), faceImg)
        val faceImgBody = MultipartBody.Part.createFormData("faceImg", faceImg.name, faceImgRequestBody)
        val faceData = File(verifyRequest.faceData)
        val faceDataRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), faceData)
        val faceDataBody = MultipartBody.Part.createFormData("faceData", faceData.name, faceDataRequestBody)
        val params = HashMap<String, RequestBody>()
        val requestBodyType = RequestBody.create(null, string)
        params["appParams"] = requestBodyType
        // The parts are passed in the order idCardPhoto, faceImg, faceData, then the map, matching
        // the API method's parameters by position.
        serviceApi?.verify(idCardPhotoBody, faceImgBody, faceDataBody, params)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(VerifySuccessConsumer(liveData, callBack), VerifyErrorConsumer(callBack))
        return liveData
    }

    class VerifySuccess(var liveData: MutableLiveData<Boolean>, var callBack: CallBack<Boolean>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>) {
            // The Boolean payload carries the verification answer, so a 200 reply with false is a
            // rejection delivered through onSuccess(false), not a system error.
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class VerifyFailure(var callBack: CallBack<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Sends only the faceImg file and the appParams text; the idCardPhoto and faceData fields of
    // the same VerifyRequest are not read.
    override fun onlyVerify(verifyRequest: VerifyRequest, string: String, callBack: CallBack<Boolean>): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        val faceImg = File(verifyRequest.faceImg)
        val faceImgRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), faceImg)
        val faceImgBody = MultipartBody.Part.createFormData("faceImg", faceImg.name, faceImgRequestBody)
        val params = HashMap<String, RequestBody>()
        val requestBodyType = RequestBody.create(null, string)
        params["appParams"] = requestBodyType
        serviceApi?.onlyVerify(faceImgBody, params)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryOnlyVerify1(liveData, callBack), UserRepositoryOnlyVerify2(callBack))
        return liveData
    }

    class OnlyVerifySuccess(var liveData: MutableLiveData<Boolean>, var callBack: CallBack<Boolean>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>) {
            // Same Boolean rule as VerifySuccess: 200 with false still calls onSuccess(false).
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class OnlyVerifyFailure(var callBack: CallBack<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Sends faceImg and faceData but leaves idCardPhoto out. The reply type is FaceContrastModel
    // rather than the Boolean that verify and onlyVerify return.
    override fun faceContrast(verifyRequest: VerifyRequest, string: String, callBack: CallBack<FaceContrastModel>): LiveData<FaceContrastModel> {
        val liveData = MutableLiveData<FaceContrastModel>()
        val faceImg = File(verifyRequest.faceImg)
        val faceImgRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), faceImg)
        val faceImgBody = MultipartBody.Part.createFormData("faceImg", faceImg.name, faceImgRequestBody)
        val faceData = File(verifyRequest.faceData)
        val faceDataRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), faceData)
        val faceDataBody = MultipartBody.Part.createFormData("faceData", faceData.name, faceDataRequestBody)
        val params = HashMap<String, RequestBody>()
        val requestBodyType = RequestBody.create(null, string)
        params["appParams"] = requestBodyType
        // Argument order is the faceImg part, then the faceData part, then the map, which is the
        // reverse of the part order in face().
        serviceApi?.faceContrast(faceImgBody, faceDataBody, params)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryFaceContrastSuccess(liveData, callBack), UserRepositoryFaceContrastFailure(callBack))
        return liveData
    }

    class FaceContrastSuccess(var liveData: MutableLiveData<FaceContrastModel>, var callBack: CallBack<FaceContrastModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<FaceContrastModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<FaceContrastModel>) {
            // Success needs exactly 200 and a FaceContrastModel; whatever that model carries is
            // passed on without interpretation here.
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class FaceContrastFailure(var callBack: CallBack<FaceContrastModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Requests the TodayModel through serviceApi with the caller's RSARequest.
    override fun today(rsaRequest: RSARequest, callBack: CallBack<TodayModel>): LiveData<TodayModel> {
        val liveData = MutableLiveData<TodayModel>()
        serviceApi?.today(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryToday1(liveData, callBack), UserRepositoryToday2(callBack))
        return liveData
    }

    class TodaySuccess(var liveData: MutableLiveData<TodayModel>, var callBack: CallBack<TodayModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<TodayModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<TodayModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    // Errors are forwarded unchanged, and the TodayModel LiveData stays empty when one occurs.
    class TodayFailure(var callBack: CallBack<TodayModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Goes through homeServiceApi, so it reaches the address fixed for that proxy at construction.
    // It returns a list of HomeFloorModel.
    override fun queryService(rsaRequest: RSARequest, callBack: CallBack<List<HomeFloorModel>>): LiveData<List<HomeFloorModel>> {
        val liveData = MutableLiveData<List<HomeFloorModel>>()
        homeServiceApi?.queryService(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryQueryService1(liveData, callBack), UserRepositoryQueryService2(callBack))
        return liveData
    }

    class QueryServiceSuccess(var liveData: MutableLiveData<List<HomeFloorModel>>, var callBack: CallBack<List<HomeFloorModel>>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<List<HomeFloorModel>>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<List<HomeFloorModel>>) {
            // An empty list with code 200 is a success: onSuccess(emptyList) runs and the empty
            // list is posted. Only a null list throws at data!!.
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class QueryServiceFailure(var callBack: CallBack<List<HomeFloorModel>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Also uses homeServiceApi, but yields a single HomeFloorModel rather than a list.
    override fun queryFunction(rsaRequest: RSARequest, callBack: CallBack<HomeFloorModel>): LiveData<HomeFloorModel> {
        val liveData = MutableLiveData<HomeFloorModel>()
        homeServiceApi?.queryFunction(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryQueryFunction1(liveData, callBack), UserRepositoryQueryFunction2(callBack))
        return liveData
    }

    class QueryFunctionSuccess(var liveData: MutableLiveData<HomeFloorModel>, var callBack: CallBack<HomeFloorModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<HomeFloorModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<HomeFloorModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class QueryFunctionFailure(var callBack: CallBack<HomeFloorModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Through homeServiceApi; the Boolean reply follows the same rule as the other Boolean calls,
    // so false inside a 200 reply arrives as onSuccess(false).
    override fun suFunction(rsaRequest: RSARequest, callBack: CallBack<Boolean>): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        homeServiceApi?.suFunction(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositorySuFunction1(liveData, callBack), UserRepositorySuFunction2(callBack))
        return liveData
    }

    class SuFunctionSuccess(var liveData: MutableLiveData<Boolean>, var callBack: CallBack<Boolean>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<Boolean>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class SuFunctionFailure(var callBack: CallBack<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Through homeServiceApi; returns an InformationModel for the given RSARequest.
    override fun getInformation(rsaRequest: RSARequest, callBack: CallBack<InformationModel>): LiveData<InformationModel> {
        val liveData = MutableLiveData<InformationModel>()
        homeServiceApi?.getInformation(rsaRequest)?.compose(RxSchedulers.inIoMain()
        )
                ?.subscribe(UserRepositoryGetInformationSuccess(liveData, callBack), UserRepositoryGetInformationFailure(callBack))
        return liveData
    }

    class GetInformationSuccess(var liveData: MutableLiveData<InformationModel>, var callBack: CallBack<InformationModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<InformationModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<InformationModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetInformationFailure(var callBack: CallBack<InformationModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Through homeServiceApi; returns a list of ColumnModel.
    override fun queryMineColumn(rsaRequest: RSARequest, callBack: CallBack<List<ColumnModel>>): LiveData<List<ColumnModel>> {
        val liveData = MutableLiveData<List<ColumnModel>>()
        homeServiceApi?.queryMineColumn(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryQueryMineColumn1(liveData, callBack), UserRepositoryQueryMineColumn2(callBack))
        return liveData
    }

    class QueryMineColumnSuccess(var liveData: MutableLiveData<List<ColumnModel>>, var callBack: CallBack<List<ColumnModel>>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<List<ColumnModel>>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<List<ColumnModel>>) {
            // As with queryService, an empty column list inside a 200 reply is delivered through
            // onSuccess and posted, not treated as missing data.
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class QueryMineColumnFailure(var callBack: CallBack<List<ColumnModel>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Through homeServiceApi; the VersionModel comes from that proxy's host, not from the
    // serviceApi host that updateApp uses.
    override fun getVersion(rsaRequest: RSARequest, callBack: CallBack<VersionModel>): LiveData<VersionModel> {
        val liveData = MutableLiveData<VersionModel>()
        homeServiceApi?.getVersion(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryGetVersion1(liveData, callBack), UserRepositoryGetVersion2(callBack))
        return liveData
    }

    class GetVersionSuccess(var liveData: MutableLiveData<VersionModel>, var callBack: CallBack<VersionModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<VersionModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<VersionModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetVersionFailure(var callBack: CallBack<VersionModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Through homeServiceApi; returns a list of BannerModel, where an empty list in a 200 reply
    // counts as a success.
    override fun getBanner(rsaRequest: RSARequest, callBack: CallBack<List<BannerModel>>): LiveData<List<BannerModel>> {
        val liveData = MutableLiveData<List<BannerModel>>()
        homeServiceApi?.getBanner(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryGetBannerSuccess(liveData, callBack), UserRepositoryGetBannerFailure(callBack))
        return liveData
    }

    class GetBannerSuccess(var liveData: MutableLiveData<List<BannerModel>>, var callBack: CallBack<List<BannerModel>>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<List<BannerModel>>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<List<BannerModel>>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetBannerFailure(var callBack: CallBack<List<BannerModel>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Through homeServiceApi; returns a MessageNumberModel.
    override fun getMessageNumber(rsaRequest: RSARequest, callBack: CallBack<MessageNumberModel>): LiveData<MessageNumberModel> {
        val liveData = MutableLiveData<MessageNumberModel>()
        homeServiceApi?.getMessageNumber(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryGetMessageNumberSuccess(liveData, callBack), UserRepositoryGetMessageNumberFailure(callBack))
        return liveData
    }

    class GetMessageNumberSuccess(var liveData: MutableLiveData<MessageNumberModel>, var callBack: CallBack<MessageNumberModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<MessageNumberModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<MessageNumberModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetMessageNumberFailure(var callBack: CallBack<MessageNumberModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Through homeServiceApi; returns a TasksAndCardModel.
    override fun getTasksAndCard(rsaRequest: RSARequest, callBack: CallBack<TasksAndCardModel>): LiveData<TasksAndCardModel> {
        val liveData = MutableLiveData<TasksAndCardModel>()
        homeServiceApi?.getTasksAndCard(rsaRequest)?.compose(RxSchedulers.inIoMain()
        )
                ?.subscribe(UserRepositoryGetTasksAndCardSuccess(liveData, callBack), UserRepositoryGetTasksAndCardFailure(callBack))
        return liveData
    }

    class GetTasksAndCardSuccess(var liveData: MutableLiveData<TasksAndCardModel>, var callBack: CallBack<TasksAndCardModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<TasksAndCardModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<TasksAndCardModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetTasksAndCardFailure(var callBack: CallBack<TasksAndCardModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Through homeServiceApi; returns a RadarChartModel.
    override fun getPerformanceRadarChart(rsaRequest: RSARequest, callBack: CallBack<RadarChartModel>): LiveData<RadarChartModel> {
        val liveData = MutableLiveData<RadarChartModel>()
        homeServiceApi?.getPerformanceRadarChart(rsaRequest)?.compose(RxSchedulers.inIoMain())
                ?.subscribe(UserRepositoryGetPerformanceRadarChartSuccess(liveData, callBack), UserRepositoryGetPerformanceRadarChartFailure(callBack))
        return liveData
    }

    class GetPerformanceRadarChartSuccess(var liveData: MutableLiveData<RadarChartModel>, var callBack: CallBack<RadarChartModel>) : Consumer<com.fenritor.app.library.uc.user.model.BaseResponse<RadarChartModel>> {
        override fun accept(t: com.fenritor.app.library.uc.user.model.BaseResponse<RadarChartModel>) {
            if (t.code == 200) {
                callBack.onSuccess(t.data!!)
                liveData.value = t.data
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class GetPerformanceRadarChartFailure(var callBack: CallBack<RadarChartModel>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }

    }

    // Uses serviceApi, not homeServiceApi. Its LiveData is typed with the whole base.http
    // BaseResponse and an Any payload, so observers get a response object to inspect rather than a
    // model.
    override fun postFRealTimePoint(
            rsaRequest: RSARequest,
            callBack: CallBack<BaseResponse<Any>>
    ): LiveData<BaseResponse<Any>> {
        val liveData = MutableLiveData<BaseResponse<Any>>()

        serviceApi?.postFRealTimePoint(rsaRequest)?.compose(RxSchedulers.inIoMain()
        )?.subscribe(UserRepositoryPostFRealTimePoint1(liveData, callBack), UserRepositoryPostFRealTimePoint2(callBack))
        return liveData
    }

    // Typed with Any? payloads, while the method above works with BaseResponse<Any>. It treats the
    // String code "1" as success and passes the whole response, not its payload, to onSuccess and
    // the LiveData.
    class PostFRealTimePointSuccess(
            var liveData: MutableLiveData<BaseResponse<Any?>>,
            var callBack: CallBack<BaseResponse<Any?>>
    ) : Consumer<BaseResponse<Any?>> {
        override fun accept(t: BaseResponse<Any?>) {
            if (t.code == "1") {
                callBack.onSuccess(t)
                liveData.value = t
            } else {
                // Here the refusal is reported with t.msg, whereas ChangePasswordSuccess reads
                // message from the same base.http BaseResponse type.
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class PostFRealTimePointFailure(var callBack: CallBack<BaseResponse<Any?>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }
    }

    // Uses serviceApi. Like postFRealTimePoint, it hands back the whole base.http BaseResponse,
    // here carrying a UserInfoModel payload.
    override fun queryUserLevel(
            rsaRequest: RSARequest,
            callBack: CallBack<BaseResponse<UserInfoModel>>
    ): LiveData<BaseResponse<UserInfoModel>> {
        val liveData = MutableLiveData<BaseResponse<UserInfoModel>>()
        serviceApi?.queryUserLevel(rsaRequest)?.compose(RxSchedulers.inIoMain()
        )?.subscribe(UserRepositoryQueryUserLevel1(liveData, callBack), UserRepositoryQueryUserLevel2(callBack))
        return liveData
    }

    // Declared with a nullable UserInfoModel payload. Because the whole response is passed on when
    // the code is "1", a success with no user level arrives as a response whose payload is null
    // instead of throwing.
    class QueryUserLevelSuccess(
            var liveData: MutableLiveData<BaseResponse<UserInfoModel?>>,
            var callBack: CallBack<BaseResponse<UserInfoModel?>>
    ) : Consumer<BaseResponse<UserInfoModel?>> {
        override fun accept(t: BaseResponse<UserInfoModel?>) {
            if (t.code == "1") {
                callBack.onSuccess(t)
                liveData.value = t
            } else {
                callBack.onSystemError(t.msg, t.code)
            }
        }

    }

    class QueryUserLevelFailure(var callBack: CallBack<BaseResponse<UserInfoModel?>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            callBack.onError(t!!)
        }
    }
}
