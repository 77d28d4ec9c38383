package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData

import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * The state flag is the answer here, so false still reaches call, never onFaild.
 */
internal class UserNumberExistSuccessConsumer<T>(
    private val liveData: Ref.ObjectRef<*>,
    private val callBack: CallBack
) : Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        val ld = liveData.element as MutableLiveData<Any>
        // The flag goes both to the live data and to the callback.
        ld.postValue(response.isState)
        callBack.call(response.isState)
    }
}
