/*
 * Turns a verification response into a Boolean. Code "1" posts true and calls back with true. Any
 * other code fires onFaild and then call(false), so the callback gets both signals while the
 * LiveData is not touched.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import io.reactivex.functions.Consumer

internal class UserRepositoryOnlyVerify1(
    private val liveData: MutableLiveData<Boolean>,
    private val callBack: CallBack<Boolean>
) : Consumer<BaseResponse<Any>> {

    override fun accept(response: BaseResponse<Any>) {
        if (response.code == "1") {
            liveData.postValue(true)
            callBack.call(true)
        } else {
            // reports the failure and also delivers a negative result
            callBack.onFaild(FenritorHttpException(response))
            callBack.call(false)
        }
    }
}
