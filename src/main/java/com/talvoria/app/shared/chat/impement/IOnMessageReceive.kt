/*
 * Callback contract for the chat connection, with one method per incoming packet kind: a message,
 * a presence change, or a typed IQ reply. Each IQ reply arrives wrapped in IQData together with
 * its action. The group member list is the one exception and arrives as a bare
 * GroupMemberListResp.
 */
package com.talvoria.app.shared.chat.impement

import com.talvoria.app.shared.chat.data.GroupMemberListResp
import com.talvoria.app.shared.chat.data.IQData
import com.talvoria.app.shared.chat.data.IQDomainResponse
import com.talvoria.app.shared.chat.data.IQFileTokenResponse
import com.talvoria.app.shared.chat.data.IQGroupDetailInfoResponse
import com.talvoria.app.shared.chat.data.IQGroupInfoResponse
import com.talvoria.app.shared.chat.data.IQGroupListResponse
import com.talvoria.app.shared.chat.data.IQMoveOutGroupOnNickResponse
import com.talvoria.app.shared.chat.data.IQResultResponse
import com.talvoria.app.shared.chat.data.IQVCardResponse
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.chat.data.PresenceData

/**
 * 聊天连接收到的消息、出席通知与 IQ 应答
 */
interface IOnMessageReceive {
    /**
     * Receives every MessageData, including receipt and withdraw types, which point at their
     * target message through packetId.
     */
    fun onReceiveMessageData(data: MessageData)

    fun onReceivePresenceData(data: PresenceData)

    fun onIQDomainReceive(data: IQData<IQDomainResponse>)

    fun onIQFileTokenReceive(data: IQData<IQFileTokenResponse>)

    fun onIQResultReceive(data: IQData<IQResultResponse>)

    fun onIQGroupDetailInfoReceive(data: IQData<IQGroupDetailInfoResponse>)

    fun onIQGroupInfoReceive(data: IQData<IQGroupInfoResponse>)

    fun onIQGroupListReceive(data: IQData<IQGroupListResponse>)

    fun onIQGroupMemberListReceive(data: GroupMemberListResp)

    fun onIQMoveOutGroupOnNickReceive(data: IQData<IQMoveOutGroupOnNickResponse>)

    fun onIQVcardReceive(data: IQData<IQVCardResponse>)
}
