/*
 * Holds one nullable Server entry per named backend service, each giving an ip, a url and an
 * internal_url as plain strings, with no lookup or validation done here.
 */
package com.sellelor.sdk.login.data

/**
 * Every field is nullable, so callers must handle any service missing from the data.
 */
data class Service(
    val accountserver: Server?,
    val agileserver: Server?,
    val authserver: Server?,
    val botserver: Server?,
    val conferenceserver: Server?,
    val configserver: Server?,
    val confstatisserver: Server?,
    val contactserver: Server?,
    val deliverserver: Server?,
    val filelibrary: Server?,
    val fs: Server?,
    val groupserver: Server?,
    val heartbeat: Server?,
    val joinmeeting: Server?,
    val logserver: Server?,
    val meetservice: Server?,
    val mktingserver: Server?,
    val msgv2: Server?,
    val officewebsite: Server?,
    val pc3uniform: Server?,
    val pcplugin: Server?,
    val presenceserver: Server?,
    val roomadminserver: Server?,
    val tasknoteserver: Server?,
    val teamserver: Server?,
    val ucasserver: Server?,
    val uniformserver: Server?,
    val usserver: Server?,
    val wikiserver: Server?
) {
    data class Server(
        val ip: String,
        val url: String,
        val internal_url: String
    ) {
        /**
         * Wraps each value in single quotes, unlike the generated data class output, so leading or
         * trailing spaces stay visible.
         */
        override fun toString(): String {
            return "Server(ip='$ip', url='$url', internal_url='$internal_url')"
        }
    }
}
