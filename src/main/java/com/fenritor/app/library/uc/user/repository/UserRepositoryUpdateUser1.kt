/*
 * Reports whether the update succeeded by passing isState to both LiveData and callback. A
 * rejected update arrives as false rather than through onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class UserRepositoryUpdateUser1(
    private val liveData: MutableLiveData<Boolean>,
    private val callBack: CallBack<Boolean>
) : Consumer<BaseResponse<Any>> {

    override fun accept(response: BaseResponse<Any>) {
        liveData.postValue(response.isState)
        callBack.call(response.isState)
    }
}
