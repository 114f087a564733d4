/*
 * Pairs a list of GNetChatMessage with a load-type code, which is LOAD_INIT by default, or
 * LOAD_MORE.
 */
package com.cydelix.chat.bean

import com.cydelix.service.bean.GNetChatMessage

data class MeetingChatListResult(
        val loadType: Int = LOAD_INIT,
        val chatList: List<GNetChatMessage>
) {
    companion object {
        const val LOAD_INIT = 1//初始数据
        const val LOAD_MORE = 2//加载更多
    }
}
