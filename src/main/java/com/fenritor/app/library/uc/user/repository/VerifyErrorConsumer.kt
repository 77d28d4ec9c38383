/*
 * Hands each Throwable from an RxJava stream unchanged to the callback's onFaild.
 */
package com.fenritor.app.library.uc.user.repository

import com.fenritor.app.base.event.CallBack

import io.reactivex.functions.Consumer

internal class VerifyErrorConsumer(private val callBack: CallBack<*>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        callBack.onFaild(e)
    }
}
