/*
 * Rx success consumer for a BaseResponse<KaoqingWayModel> that delivers response.data to the
 * LiveData and the callback when code equals "1", and otherwise turns the response into an error.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.KaoqingWayModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetKaoqingWaySuccess(private val liveData: MutableLiveData<KaoqingWayModel>, private val callBack: CallBack<KaoqingWayModel>) : Consumer<BaseResponse<KaoqingWayModel>> {
    override fun accept(response: BaseResponse<KaoqingWayModel>) {
        if (response.code.equals("1")) {
            // Both targets get the same KaoqingWayModel instance; postValue only queues it for the
            // main thread, so the callback can see it before LiveData observers do.
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // Other codes become an FenritorHttpException on onFaild. The LiveData keeps its
            // previous value.
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
