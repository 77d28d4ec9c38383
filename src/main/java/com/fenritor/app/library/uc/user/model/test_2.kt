/*
 * Holds one list of cookie strings that starts empty rather than null.
 */
package com.fenritor.app.library.uc.user.model

import java.util.ArrayList

class test_2 {
    var appCookieList: List<String> = ArrayList()
}
