/*
 * Confirms an action as a Boolean and ignores the response data. Code "1" posts true and calls
 * back with true. Other codes report a FenritorHttpException through onFaild, so false is never
 * delivered.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import io.reactivex.functions.Consumer

internal class UserRepositorySuFunction1(
    private val liveData: MutableLiveData<Boolean>,
    private val callBack: CallBack<Boolean>
) : Consumer<BaseResponse<Any>> {

    override fun accept(response: BaseResponse<Any>) {
        if (response.code == "1") {
            liveData.postValue(true)
            callBack.call(true)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
