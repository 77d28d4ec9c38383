/*
 * Data class carrying one mutable account string as a request body.
 */
package com.fenritor.app.library.uc.user.net.request

data class AccountRequest(var account: String)
