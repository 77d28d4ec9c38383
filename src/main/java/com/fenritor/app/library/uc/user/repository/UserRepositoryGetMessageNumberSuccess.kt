/*
 * Rx success consumer that receives a MessageNumberModel directly, not wrapped in BaseResponse,
 * and checks the model's own code field.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.uc.user.model.MessageNumberModel
import io.reactivex.functions.Consumer

internal class UserRepositoryGetMessageNumberSuccess(private val liveData: MutableLiveData<MessageNumberModel>, private val callBack: CallBack<MessageNumberModel>) : Consumer<MessageNumberModel> {
    override fun accept(response: MessageNumberModel) {
        if (response.code.equals("1")) {
            liveData.postValue(response)
            callBack.call(response)
        } else {
            // Other codes give the callback null and leave the LiveData untouched, so a bad code
            // never reaches onFaild.
            callBack.call(null)
        }
    }
}
