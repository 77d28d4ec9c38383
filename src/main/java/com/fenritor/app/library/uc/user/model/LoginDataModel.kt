/*
 * Holds account, organisation, device and identity values plus a token. Every property except
 * appCookieList is a read-only constructor value, so a change means building a new instance.
 * appCookieList is a var that defaults to an empty mutable list, so callers may omit it and
 * replace it later.
 */
package com.fenritor.app.library.uc.user.model

class LoginDataModel(
    val id: Int,
    val adAccount: String,
    val code: String,
    val name: String,
    val orgId: String,
    val orgName: String,
    val positionCode: String,
    val positionName: String,
    val jobLevel: String,
    val jobFamily: String,
    val administrationArea: String,
    /*是否已经绑定设备*/
    val device: String,
    /*是否已获取临时权限*/
    val deviceAuth: Boolean,

    /*
   * isVerification 是否同步标识 0 不同步 1 同步
   * clockInType 打卡类型 0 不限制 1 限制
   * */
    val isVerification: Int,
    val clockInType: Int,
    val idCardPhoto: String,
    val idCardNumber: String,
    val faceImg: String,
    val integrity: Double,
    val gender: String,
    val nation: String,
    val token: String,
    val isF: Boolean,
    var appCookieList: List<String> = mutableListOf()
)
