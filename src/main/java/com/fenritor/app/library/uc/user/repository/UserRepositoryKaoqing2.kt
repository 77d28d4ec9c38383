/*
 * Error consumer for the Kaoqing request, forwarding each Throwable unchanged to the callback's
 * onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import com.fenritor.app.base.event.CallBack
import io.reactivex.functions.Consumer

internal class UserRepositoryKaoqing2 constructor(private val callBack: CallBack<*>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        callBack.onFaild(e)
    }
}
