/*
 * kotlinx serializable request with three plain string fields: user, mode and text.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

@Serializable
data class GetCheckMobileOrEmailRequest(
    val resetUser : String,
    val resetMode : String,
    val resetText : String
)
