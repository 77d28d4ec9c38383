/*
 * Handles the login reply keyed on isState. On success, the returned token is handed to the shared
 * FenritorHttpService instance, and then the UserModel is published to the LiveData and the
 * callback. On failure, the response is reported as a FenritorHttpException.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.core.net.FenritorHttpService
import com.fenritor.app.library.uc.user.net.response.LoginResponse
import com.fenritor.app.library.uc.user.model.UserModel
import io.reactivex.functions.Consumer

internal class UserRepositoryLogin1 constructor(
    private val user: MutableLiveData<UserModel>,
    private val callBack: CallBack<UserModel>
) : Consumer<LoginResponse> {

    override fun accept(loginResponse: LoginResponse) {
        // 普通请求回调方式 需要判断
        if (loginResponse.isState) {
            // This runs before the user is posted or called back, so code reacting to the new user
            // already finds the token handed over.
            FenritorHttpService.getInstance().authorToken(loginResponse.data.token)
            user.postValue(loginResponse.data)
            callBack.call(loginResponse.data)
        } else {
            callBack.onFaild(
                FenritorHttpException(loginResponse)
            )
        }
    }
}
