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
internal class UserRepositoryChangePasswordSuccess(private val liveData: Ref.ObjectRef<*>, private val callBack: CallBack) : Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        // A false state is wrapped in FenritorHttpException and sent to onFaild. The LiveData keeps
        // its old value.
        if (response.isState) {
            (liveData.element as MutableLiveData<BaseResponse<Any>>).postValue(response)
            callBack?.call(response)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
