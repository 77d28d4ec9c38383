/*
 * Request for an account and module IDs; both secondary constructors delegate to the empty primary
 * one, so the fields they skip stay null.
 */
package com.fenritor.app.library.uc.user.net.request

class HomeFloorRequest() {

    var account: String? = null
    var adAccount: String? = null
    var moduleIds: String? = null
    var cockInDTO:String?=null

    constructor(account: String?, moduleIds: String?) : this() {
        this.account = account
        this.moduleIds = moduleIds
    }

    constructor(account: String?) : this() {
        this.account = account
    }


}
