package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * The ref's element must hold a MutableLiveData when a response arrives.
 */
internal class UserRepositoryChangePasswordSuccess(private val liveData: MutableLiveData<BaseResponse<*>>, private val callBack: CallBack<BaseResponse<*>>) : Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        // A false state is wrapped in FenritorHttpException and sent to onFaild. The LiveData keeps
        // its old value.
        if (response.isState) {
            liveData.postValue(response)
            callBack?.call(response)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
