/*
 * Rx success consumer for an InformationModel response that splits on code: "1" delivers
 * response.data to both the LiveData and the callback, and every other code turns the whole
 * response into an error on the callback.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.InformationModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetInformationSuccess(private val liveData: MutableLiveData<InformationModel>, private val callBack: CallBack<InformationModel>) : Consumer<BaseResponse<InformationModel>> {
    override fun accept(response: BaseResponse<InformationModel>) {
        if (response.code.equals("1")) {
            // The LiveData is updated first and the callback second, but postValue only queues the
            // value, so the callback can run before LiveData observers are notified.
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // Other codes become an FenritorHttpException on onFaild. The LiveData keeps its
            // previous value.
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
