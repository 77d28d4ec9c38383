/*
 * Handles the column list query. On code "1", the List of ColumnModel is posted and called back as
 * received. On any other code, the response goes to onFaild wrapped in FenritorHttpException.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.base.http.BaseResponse
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.ColumnModel
import io.reactivex.functions.Consumer

internal class UserRepositoryQueryMineColumn1(
    private val liveData: MutableLiveData<List<ColumnModel>>,
    private val callBack: CallBack<List<ColumnModel>>
) : Consumer<BaseResponse<List<ColumnModel>>> {

    override fun accept(response: BaseResponse<List<ColumnModel>>) {
        // An empty list still counts as success and replaces whatever the LiveData held before.
        if (response.code == "1") {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
