/*
 * Login result: the session id and the full login record, both nullable.
 */
package com.sellelor.sdk.bean

import com.sellelor.sdk.login.data.Login

class LoginData {
    var sessionId: String? = null
    var data: Login? = null
}
