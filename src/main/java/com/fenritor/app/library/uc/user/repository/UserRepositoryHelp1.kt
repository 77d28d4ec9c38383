/*
 * Handles a parsed HelpResponse by checking isState rather than a code string. When it is true,
 * the HelpModel is posted to the LiveData and given to the callback. Otherwise the whole response
 * is wrapped in FenritorHttpException for onFaild, and the LiveData keeps its last value.
 */
package com.fenritor.app.library.uc.user.repository

import androidx.lifecycle.MutableLiveData
import com.fenritor.app.base.event.CallBack
import com.fenritor.app.library.core.net.FenritorHttpException
import com.fenritor.app.library.uc.user.model.HelpModel
import com.fenritor.app.library.uc.user.net.response.HelpResponse
import io.reactivex.functions.Consumer

internal class UserRepositoryHelp1(
    private val liveData: MutableLiveData<HelpModel>,
    private val callBack: CallBack<HelpModel>
) : Consumer<HelpResponse> {

    override fun accept(response: HelpResponse) {
        if (response.isState) {
            liveData.postValue(response.data)
            callBack.call(response.data)
        } else {
            callBack.onFaild(FenritorHttpException(response))
        }
    }
}
