/*
 * Serializable request with user and org ids; right keys travel as one string.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

@Serializable
data class GetHasRightRequest(
    val userId : String,
    val orgId : String,
    val jsonRightKeys : String
)
