/*
 * Handles a user response from a lookup by id. On success the same data reaches the LiveData and
 * the callback; on a false isState the callback gets only a FenritorHttpException.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData

import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.net.response.UserResponse

import com.fenritor.app.library.uc.user.model.UserInfoModel
import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

internal class UserByIdSuccessConsumer(
    private val liveData: MutableLiveData<UserInfoModel>,
    private val callBack: CallBack<UserInfoModel>
) : Consumer<UserResponse> {
    override fun accept(response: UserResponse) {
        // The LiveData keeps its old value unless isState is true.
        if (response.isState) {
            liveData.postValue(response.data)
            // The callback runs synchronously, while the LiveData update is queued for the main
            // thread.
            callBack.call(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
