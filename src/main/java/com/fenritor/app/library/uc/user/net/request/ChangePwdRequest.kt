/*
 * Immutable data class pairing the old and new passwords with account and userNumber.
 */
package com.fenritor.app.library.uc.user.net.request

data class ChangePwdRequest(
    val account: String,
    val newPwd: String,
    val oldPwd: String,
    val userNumber: String
)
