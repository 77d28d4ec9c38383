/*
 * Rx error consumer that passes every Throwable it receives, unchanged, to the stored callBack's
 * onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import com.fenritor.app.base.event.CallBack
import io.reactivex.functions.Consumer

internal class UserRepositoryGetExceptionAppsFailure(private val callBack: CallBack<*>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callBack.onFaild(throwable)
    }
}
