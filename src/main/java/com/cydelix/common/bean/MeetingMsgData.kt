package com.cydelix.common.bean

/**
 *@Description 传递数据内容，更新UI
 */
data class MeetingMsgData(
        var hasInvitee: Boolean = false, //是否有被邀请人
        var hasChatMsg: Boolean = false,  //是否有新的聊天消息
        var hasCsTip: Boolean,
        var hasUserAdd: Boolean = false,  // CS打标签时，是否有新的请求
        var waitingUserCount: Int = 0, //等候室数量
        var waitingMsgCount: Int = 0  //聊天未读消息数量
)
