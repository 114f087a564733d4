package com.sellelor.interaction.data

/**
 * 停止签到的请求体
 */
data class StopSignBody(val signId: Long = 0)
