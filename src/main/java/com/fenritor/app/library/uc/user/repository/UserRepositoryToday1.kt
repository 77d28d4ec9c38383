/*
 * Receives a BaseResponse with a TodayModel. Code "1" stores the data in the LiveData and hands it
 * to the callback. Any other code reports a FenritorHttpException through onFaild, leaving prior
 * data in place.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.TodayModel
import io.reactivex.functions.Consumer

internal class UserRepositoryToday1(
    private val liveData: MutableLiveData<TodayModel>,
    private val callBack: CallBack<TodayModel>
) : Consumer<BaseResponse<TodayModel>> {

    override fun accept(response: BaseResponse<TodayModel>) {
        if (response.code == "1") {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
