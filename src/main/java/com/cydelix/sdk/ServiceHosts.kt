package com.cydelix.sdk

/**
 * Server addresses handed to API.setServiceDomains; a null entry leaves that server at its
 * default.
 */
class ServiceHosts {
    var uniformHostUrl: String? = null
    var meetServiceUrl: String? = null
    var usServerUrl: String? = null
    var qsServerUrl: String? = null
    var meetNowServerUrl: String? = null
    var statisticsServerUrl: String? = null
}
