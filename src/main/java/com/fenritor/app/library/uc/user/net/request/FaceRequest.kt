/*
 * Mutable request holder for a face submission; its nullable fields are set one by one after
 * construction.
 */
package com.fenritor.app.library.uc.user.net.request

import com.fenritor.app.library.uc.user.model.ExceptionAppModel

class FaceRequest {

    var account: String? = null

    var faceImg: String? = null

    var imageFile: String? = null

    var isSimulator: Boolean? = false

    /**
     * Takes isSimulator's initial false once, so later changes to isSimulator do not update it.
     */
    var installMC: Boolean? = isSimulator

    var clockInDTO: String? = null

    var simulator: String? = null

    var moAPP: List<ExceptionAppModel>? = null

}
