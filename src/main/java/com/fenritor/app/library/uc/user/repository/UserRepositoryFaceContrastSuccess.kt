/*
 * Rx success consumer for a FaceContrastModel that always hands the whole model to the callback,
 * but publishes it to the LiveData only when its code equals "1".
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.uc.user.model.FaceContrastModel
import io.reactivex.functions.Consumer

internal class UserRepositoryFaceContrastSuccess(private val liveData: MutableLiveData<FaceContrastModel>, private val callBack: CallBack<FaceContrastModel>) : Consumer<FaceContrastModel> {
    override fun accept(response: FaceContrastModel) {
        if (response.code.equals("1")) {
            liveData.postValue(response)
            callBack.call(response)
        } else {
            // Other codes skip the LiveData, so observers keep the last model with code "1" while
            // the caller still receives this one.
            callBack.call(response)
        }
    }
}
