/*
 * Rx success consumer for a GetKaoQingPointsResponse, read through its code and data fields on
 * code "1" and passed whole to FenritorHttpException on any other code.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.KaoqingPointModel
import com.fenritor.app.library.uc.user.net.response.GetKaoQingPointsResponse
import io.reactivex.functions.Consumer

internal class UserRepositoryGetKaoqingPointsSuccess(private val liveData: MutableLiveData<KaoqingPointModel>, private val callBack: CallBack<KaoqingPointModel>) : Consumer<GetKaoQingPointsResponse> {
    override fun accept(response: GetKaoQingPointsResponse) {
        if (response.code.equals("1")) {
            // The LiveData and the callback receive the same KaoqingPointModel instance, so a
            // change one of them makes to it is visible to the other.
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // Other codes go to onFaild as an FenritorHttpException built from this response. The
            // LiveData is left unchanged.
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
