/*
 * Handles a user-account response from an RxJava stream. When isState is true, the data goes to
 * both the LiveData and the callback. Otherwise the response is reported through onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData

import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.UserInfoModel
import com.fenritor.app.library.uc.user.net.response.UserResponse

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

internal class UserAccountSuccessConsumer(private val liveData: MutableLiveData<UserInfoModel>, private val callBack: CallBack<UserInfoModel>) :
    Consumer<UserResponse> {
    override fun accept(response: UserResponse) {
        if (response.isState) {
            // postValue hands the value to the main thread, so this consumer may run on any
            // scheduler.
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // The LiveData is not touched on failure, so observers keep seeing the last successful
            // value.
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
