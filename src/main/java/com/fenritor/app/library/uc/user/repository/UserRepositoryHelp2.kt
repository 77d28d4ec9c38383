/*
 * Forwards any Throwable raised while loading help content straight to the callback's onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import com.fenritor.app.base.event.CallBack
import io.reactivex.functions.Consumer

internal class UserRepositoryHelp2 constructor(private val callBack: CallBack<*>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        callBack.onFaild(e)
    }
}
