/*
 * A data-binding observable holding one nullable attendTime string, null by default.
 */
package com.fenritor.app.library.uc.user.model

import androidx.databinding.BaseObservable

class TodayModel : BaseObservable() {
    var attendTime: String? = null
}
