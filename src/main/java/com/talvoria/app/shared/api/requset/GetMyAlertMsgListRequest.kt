/*
 * Serializable paging request: limit and page are plain integers with no default values.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

@Serializable
data class GetMyAlertMsgListRequest(
    val limit : Int,
    val page : Int
)
