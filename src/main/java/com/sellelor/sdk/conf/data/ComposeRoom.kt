package com.sellelor.sdk.conf.data

/**
 * 需要创建房间时会议原型
 * @param roomId
 * @param isMainRoom  是否为主会议室
 */
data class ComposeRoom(
    val roomId: Int,
    val isMainRoom: Int,
    val equipIdList: MutableList<Int>? = null,
)
