package com.talvoria.app.shared.chat.data

import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.getUserName

/** 群成员：角色、账号 jid 与昵称 */
data class GroupMemberData(
    val role: String,
    val jid: String,
    val nick: String,
) {
    /**
     * 作为通讯录人员展示：cNo 为成员 jid，工号取 jid 的短名
     */
    fun toContactVo() = Contact(
        assignType = "",
        boo = "",
        name = nick,
        userNo = getUserName(jid),
        cNo = jid,
        dept = "",
        parentOrgId = "",
        phId = "",
        position = "",
        py = "",
        seq = "",
        nodeType = 1,
    )
}

/** 群成员列表 */
data class GroupMemberListResp(
    val members: List<GroupMemberData>,
)
