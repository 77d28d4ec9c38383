/*
 * Request carrying only an account, which stays null until it is assigned.
 */
package com.fenritor.app.library.uc.user.net.request

class TodayRequest {

    var account: String? = null

}
