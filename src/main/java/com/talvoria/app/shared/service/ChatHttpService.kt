/*
 * Sends the chat server's offline-message and group calls, passing each one's parameters as a
 * string map to a single chosen address.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.ChatApi
import com.talvoria.app.shared.api.response.ChatCommonResp
import com.talvoria.app.shared.api.response.ChatGroupUpdateResp
import com.talvoria.app.shared.api.response.ChatRecordResponse
import com.talvoria.app.shared.dao.CompanyDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 聊天服务（netcall 群组插件）的接口
 */
class ChatHttpService : KoinComponent {
    private val companyDao: CompanyDao by inject()
    private val chatApi: ChatApi by inject()

    /**
     * Empty means no override. The address getter reads this field and CompanyDao on every call,
     * so a change to either takes effect on the next request.
     */
    private var netcallAddress = ""

    /**
     * 聊天服务地址；为空（如退出登录后）时使用企业的 netcall 地址
     */
    fun setNetcallAddress(address: String) {
        netcallAddress = address
    }

    /**
     * With no override and no stored address, this yields "", and ChatApi receives that empty
     * address.
     */
    private val address: String
        get() = netcallAddress.ifEmpty { companyDao.getNetCallAddress() ?: "" }

    /** 用户（user_ucode）的离线消息 */
    suspend fun getAppOfflineMsg(user: String): StatusOr<ChatRecordResponse> =
        chatApi.getAppOfflineMsg(address, mapOf("user" to user))

    /** 标记离线消息的状态（"1" 已接收） */
    suspend fun confirmAppOfflineMsgState(user: String, state: String): StatusOr<ChatCommonResp> =
        chatApi.confirmAppOfflineMsgState(address, mapOf("user" to user, "state" to state))

    /** timestamp 之后名称有变化的群 */
    suspend fun updateGroupName(userJid: String, timestamp: String?): StatusOr<ChatGroupUpdateResp> =
        chatApi.queryGroupNameList(address, mapOf("userjid" to userJid, "timestamp" to timestamp))

    /** 删除群文件 */
    suspend fun delShareFile(chinaGroupId: String, fileId: String): StatusOr<ChatCommonResp> =
        chatApi.delShareFile(address, mapOf("chinagroupjid" to chinaGroupId, "fileid" to fileId))
}
