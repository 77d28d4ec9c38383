/*
 * Rx success consumer that reduces the response to its isState flag and reports only that Boolean,
 * never the response body.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class UserRepositoryAccountExistSuccess(private val liveData: MutableLiveData<Boolean>, private val callBack: CallBack<Boolean>) : Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        // There is no failure path here: a false isState is posted and passed to call just like
        // true.
        liveData.postValue(response.isState)
        callBack.call(response.isState)
    }
}
