/*
 * Holds an account, client id and platform, all settable after construction.
 */
package com.fenritor.app.library.uc.user.net.request

class PostCidRequest {
    var account: String? = null
    var clientId: String? = null
    /**
     * Preset to Android, while account and clientId start null.
     */
    var platform = "Android"
}
