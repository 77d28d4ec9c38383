/*
 * Wraps a single nullable appParams string in a request object.
 */
package com.fenritor.app.library.uc.user.net.request

class RSARequest(var appParams: String?) {

}
