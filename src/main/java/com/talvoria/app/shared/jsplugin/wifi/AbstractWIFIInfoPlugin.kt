/*
 * Defines the WiFi info plugin, which takes an empty request and answers with whether WiFi is
 * enabled and the connected network, bound to WIFI_INFO_PLUGIN. No WIFIInfo field has a default,
 * so each one must be present when decoding, even the nullable ones.
 */
package com.talvoria.app.shared.jsplugin.wifi

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.EmptyRequest
import com.talvoria.app.shared.jsplugin.WIFI_INFO_PLUGIN
import kotlinx.serialization.Serializable

/** 当前连接的 WiFi */
@Serializable
data class WIFIInfo(
    val bssid: String?,
    val ssid: String?,
    val ipAddress: Int,
    val macAddress: String?,
    val networkId: Int,
    val linkSpeed: Int,
    val rssi: Int,
)

/** WiFi 是否打开，以及连接的 WiFi（未连接时为空） */
@Serializable
data class WIFIInfoResponse(
    val isWifiEnabled: Boolean,
    val info: WIFIInfo?,
)

abstract class AbstractWIFIInfoPlugin : AbstractJsPlugin<EmptyRequest, WIFIInfoResponse>(
    WIFI_INFO_PLUGIN,
    EmptyRequest.serializer(),
    WIFIInfoResponse.serializer(),
)
