package com.cydelix.service.bean

import java.util.LinkedHashSet

/**
 * 请求用户列表参数
 */
data class UserListReq(
        val userList: List<GNetUser>, // 用户列表
        val topSet: LinkedHashSet<Long>, // 置顶列表
        val manualSortSet: LinkedHashSet<Long>, // 手动排序后的用户列表
        val enableTag : Boolean, // 是否启用meetingTag
        val autoOrder : Boolean = false
)
