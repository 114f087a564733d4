package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 一条新闻/公告 */
@Serializable
data class InformData(
    val phId: String = "",
    val cname: String = "",
    val uploadImage: String = "",
    val chkDt: String = "",
    val typeName: String = "",
)
