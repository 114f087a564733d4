/*
 * Holds the base URLs the app's service calls are built from, as fixed constants plus mutable
 * hosts. uniformHostUrl and meetServiceUrl are resolved lazily on first read from
 * TangSdkApp.envBeanList, using the index stored under "gnet_env" (default 0), and the result is
 * cached. The other four hosts store nothing by default and answer with a constant on every read
 * while null. setServiceDomains overwrites all six at once, and writing null to either lazy host
 * makes its next read resolve from the environment list again.
 */
package com.cydelix.api

import com.sellelor.common.utils.store.DataStore
import com.cydelix.TangSdkApp
import com.cydelix.sdk.ServiceHosts

object API {

    const val BASE_URL = "https://vendor.example/"

    const val AUTH_URL = "https://uniform.vendor.example/"

    const val MEETING_SERVICE_URL = "https://meetservice.vendor.example/"

    const val UPDATE_URL = "https://meet-e-update.vendor.example/"

    private var meetServiceURL: String? = null

    var uniformHostUrl: String? = null
        get() {
            if (field == null) {
                // The stored environment index must lie within envBeanList, or the list lookup
                // throws.
                val serverIndex = DataStore.get("gnet_env", 0)
                field = TangSdkApp.envBeanList[serverIndex].url
            }

            return field as String
        }

    /**
     * Backed by meetServiceURL rather than its own field, so the setter and the lazy getter share
     * one cached value.
     */
    var meetServiceUrl: String?
        get() {
            if (meetServiceURL == null) {
                val serverIndex = DataStore.get("gnet_env", 0)
                meetServiceURL = TangSdkApp.envBeanList[serverIndex].meetServiceURL
            }

            return meetServiceURL as String
        }
        set(value) {
            meetServiceURL = value
        }

    /**
     * The UPDATE_URL fallback is returned but never stored, so a later non-null assignment still
     * takes effect.
     */
    var usServerUrl: String? = null
        get() {
            return if (field == null) {
                UPDATE_URL
            } else field
        }

    var qsServerUrl: String? = null
        get() {
            return if (field == null) {
                BASE_URL
            } else field
        }

    var meetNowServerUrl: String? = null
        get() {
            return if (field == null) {
                BASE_URL
            } else field
        }

    var statisticsServerUrl: String? = null
        get() {
            if (field == null) {
                return BASE_URL
            }
            return field
        }

    /**
     * Each ServiceHosts value is assigned as is, so a null here restores that host's fallback or
     * lazy lookup.
     */
    fun setServiceDomains(hosts: ServiceHosts) {
        uniformHostUrl = hosts.uniformHostUrl
        meetServiceUrl = hosts.meetServiceUrl
        usServerUrl = hosts.usServerUrl
        qsServerUrl = hosts.qsServerUrl
        meetNowServerUrl = hosts.meetNowServerUrl
        statisticsServerUrl = hosts.statisticsServerUrl
    }
}
