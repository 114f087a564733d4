package com.sellelor.sdk.login.data

/**
 * One CAS lookup entry: the servers of the user's environment.
 */
data class ServerUrls(
    val service: Service?,
    val uc_cluster_url: String?
)
