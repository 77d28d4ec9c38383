/*
 * Turns an existence check's response into a Boolean.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData

import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

internal class UserNumberExistSuccessConsumer(
    private val liveData: MutableLiveData<Boolean>,
    private val callBack: CallBack<Boolean>
) : Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        val ld = liveData
        // A false isState is not an error here: both the LiveData and the callback receive false.
        // Only stream errors reach onFaild, through the matching error consumer.
        ld.postValue(response.isState)
        callBack.call(response.isState)
    }
}
