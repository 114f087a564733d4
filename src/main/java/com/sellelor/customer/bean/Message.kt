package com.sellelor.customer.bean

import java.io.Serializable

/**
 * 客服消息状态：来源、来源名称和状态（见 CsParam.Status）
 */
data class Message(
    val source: Int,
    val sourceName: String,
    val status: Int
) : Serializable
