/*
 * Error consumer for the column query, passing every Throwable unchanged to the callback's
 * onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import com.fenritor.app.base.event.CallBack
import io.reactivex.functions.Consumer

internal class UserRepositoryQueryMineColumn2 constructor(private val callBack: CallBack<*>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        callBack.onFaild(e)
    }
}
