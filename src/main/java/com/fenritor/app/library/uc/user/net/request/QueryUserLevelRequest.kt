/*
 * Asks for one user's level at a clocking time; both fields stay null until set.
 */
package com.fenritor.app.library.uc.user.net.request

/**
 * 查询职级.
 */
class QueryUserLevelRequest {
    var userId: String? = null
    var clockingTime: Long? = null
}
