/*
 * Wraps a nullable list of KaoingPoints plus three nullable strings.
 */
package com.fenritor.app.library.uc.user.model

class KaoqingPointModel {
    var f1: String? = null
    var f2: String? = null
    var f3: String? = null
    var list: List<KaoingPoints>? = null
}
