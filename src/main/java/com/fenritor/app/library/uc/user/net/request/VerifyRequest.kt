/*
 * Mutable verification request whose string fields start null until they are assigned.
 */
package com.fenritor.app.library.uc.user.net.request

class VerifyRequest {
    var account: String? = null

    /**
     * Kind of verification being requested.
     */
    var type: String? = null

    var idCardNumber: String? = null

    /**
     * Non-null Int, so it always holds a value, 0 unless assigned.
     */
    var gender: Int = 0

    var nation: String? = null

    var faceData: String? = null

    var idCardPhoto: String? = null

    var faceImg: String? = null

}
