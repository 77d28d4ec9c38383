/*
 * Handles the app update reply keyed on isState, publishing the UpdateAppModel on success and
 * reporting a FenritorHttpException otherwise. The constructor takes the callback first and the
 * LiveData second, so arguments must be passed in that order.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.net.response.UpdateAppResponse
import com.fenritor.app.library.uc.user.model.UpdateAppModel
import io.reactivex.functions.Consumer

internal class UserRepositoryUpdateApp1 constructor(
    private val callBack: CallBack<UpdateAppModel>,
    private val liveData: MutableLiveData<UpdateAppModel>
) : Consumer<UpdateAppResponse> {

    override fun accept(response: UpdateAppResponse) {
        if (response.isState) {
            // Here the callback runs before the LiveData post, so the callback sees the model
            // first.
            callBack.call(response.data)
            liveData.postValue(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
