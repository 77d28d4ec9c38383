/*
 * Rx success consumer for a UserResponse that branches on isState rather than on code: true
 * delivers the UserInfoModel in response.data to the LiveData and the callback, and false turns
 * the whole response into a failure.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.net.response.UserResponse
import com.fenritor.app.library.uc.user.model.UserInfoModel
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class UserRepositoryGetUserSuccess(private val liveData: MutableLiveData<UserInfoModel>, private val callBack: CallBack<UserInfoModel>) : Consumer<UserResponse> {
    override fun accept(response: UserResponse) {
        if (response.isState) {
            // postValue queues the user for the main thread; if several posts happen before it
            // runs, observers receive only the latest one.
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // A false state becomes an FenritorHttpException on onFaild. The LiveData keeps its
            // previous user.
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
