/*
 * Declares the logout plugin's request and binds it with its serializer to LOGOUT_PLUGIN; the
 * result carries no fields, and a page that omits callService gets false.
 */
package com.talvoria.app.shared.jsplugin.logout

import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.EmptyResponse
import com.talvoria.app.shared.jsplugin.LOGOUT_PLUGIN
import kotlinx.serialization.Serializable

/** 退出登录；callService 为 true 时同时通知服务端 */
@Serializable
data class LogoutRequest(
    val callService: Boolean = false,
)

abstract class AbstractLogoutPlugin : AbstractJsPlugin<LogoutRequest, EmptyResponse>(
    LOGOUT_PLUGIN,
    LogoutRequest.serializer(),
    EmptyResponse.serializer(),
)
