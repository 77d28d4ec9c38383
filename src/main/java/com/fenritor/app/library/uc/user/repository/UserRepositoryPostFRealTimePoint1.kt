/*
 * Passes the whole BaseResponse on rather than its data. Code "1" posts it and calls back with it.
 * Any other code calls back with null, and it neither posts nor reports through onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import io.reactivex.functions.Consumer

internal class UserRepositoryPostFRealTimePoint1(
    private val liveData: MutableLiveData<BaseResponse<Any>>,
    private val callBack: CallBack<BaseResponse<Any>>
) : Consumer<BaseResponse<Any>> {

    override fun accept(response: BaseResponse<Any>) {

        if (response.code == "1") {
            liveData.postValue(response)
            callBack.call(response)
        } else {
            // A null here is the only sign of a rejected response, so callers must treat null as
            // failure.
            callBack.call(null)
        }
    }
}
