package com.cydelix.service.bean

/**
 * userlist：所有用户；
 * toplist：置顶用户；
 * manualsortlist：手动排序结果，可能为null；
 * force：是否刷新人员布局；
 * sender：发送者；
 * isEnableMeetingTag：是否显示MeetingTag
 */
data class UserSyncModel(
        val userlist : List<UserId>,
        val toplist : List<UserId>,
        val manualsortlist : List<UserId>? = null,
        val force : Boolean,
        val sender : Sender,
        val isEnableMeetingTag : Boolean
)
