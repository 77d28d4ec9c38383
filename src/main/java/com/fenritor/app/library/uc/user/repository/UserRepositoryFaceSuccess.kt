/*
 * Rx success consumer that turns a BaseResponse<FaceModel> into a FaceModel whose status field
 * records whether code was "1", then reports it to the callback.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.uc.user.model.FaceModel
import io.reactivex.functions.Consumer

internal class UserRepositoryFaceSuccess(private val liveData: MutableLiveData<FaceModel>, private val callBack: CallBack<FaceModel>) : Consumer<BaseResponse<FaceModel>> {
    override fun accept(response: BaseResponse<FaceModel>) {
        if (response.code.equals("1")) {
            // status is set on the received data object itself before it is posted, so LiveData
            // observers and the callback share that same instance.
            response.data.status = true
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            // Other codes produce a fresh FaceModel with status false instead of failing; the
            // LiveData is not updated, so only the callback sees it.
            val faceModel = FaceModel()
            faceModel.status = false
            faceModel.attendTime = ""
            callBack.call(faceModel)
        }
    }
}
