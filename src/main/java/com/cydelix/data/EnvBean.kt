package com.cydelix.data

/**
 * One server environment from assets/env.json: the meeting web API address (url) and the meeting
 * service address (meetServiceURL).
 */
class EnvBean {
    var url: String? = null
    var meetServiceURL: String? = null
}
