package com.talvoria.nova.message

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.ChatApi
import com.talvoria.app.shared.chat.ChatDBService
import com.talvoria.app.shared.chat.OnMessageReceive
import com.talvoria.app.shared.chat.data.IQAction
import com.talvoria.app.shared.chat.data.IQData
import com.talvoria.app.shared.chat.data.IQDomainResponse
import com.talvoria.app.shared.chat.data.IQResultResponse
import com.talvoria.app.shared.chat.data.MessageChatType
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.chat.response.ChatFileInfoBean
import com.talvoria.app.shared.chat.response.MessageRecordListBean
import com.talvoria.app.shared.currentDateTime
import com.talvoria.app.shared.getUserName
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.chat.data.PresenceAction
import com.talvoria.app.shared.chat.data.PresenceData
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat connection of the signed-in user: a WebSocket to the company's chat socket address
 * (CompanyDao.getSocketAddress). It signs in with the user's jid and access token, stores what
 * arrives through the shared receiver (OnMessageReceive: messages, receipts, withdrawals, groups;
 * offline messages are fetched once the login result comes) and then tells the listeners.
 *
 * Frames are JSON objects with a "kind":
 * - sent: {"kind":"login","jid":…,"token":…}, {"kind":"message","data":MessageData}
 * - received: {"kind":"message","data":MessageData}, {"kind":"presence","action":"MUC_UPDATE",
 *   "from":…,"name":…}, {"kind":"iq","action":"LOGIN"} and {"kind":"iq","action":"DOMAIN",
 *   "domain":…}
 * A dropped connection is opened again after a few seconds until disconnect is called.
 */
class ChatMessageManager : KoinComponent {

    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val chatDBService: ChatDBService by inject()
    private val chatApi: ChatApi by inject()
    private val database: NGDatabase by inject()

    private val receiver = OnMessageReceive()
    private val listeners = CopyOnWriteArrayList<ClientMessageListener>()
    private val client = OkHttpClient()

    @Volatile
    private var webSocket: WebSocket? = null

    @Volatile
    private var wanted = false

    private var retryTimer: Timer? = null

    /**
     * The user's chat jid: "user_ucode@domain" (empty domain part before the server sent it).
     */
    val currentUserJid: String
        get() = "${userInfoDao.getUserName()?.lowercase(Locale.ROOT)}_${companyDao.getNetcallAccount()?.ucode}" +
                "@${companyDao.getDomain()}"

    val isConnected: Boolean
        get() = webSocket != null

    fun addListener(listener: ClientMessageListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: ClientMessageListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun connect() {
        wanted = true
        if (webSocket != null) return
        val address = companyDao.getSocketAddress()
        if (address.isNullOrEmpty()) {
            NGLog.debug("ChatMessageManager", "no chat address")
            return
        }
        val request = try {
            Request.Builder().url(address).build()
        } catch (e: IllegalArgumentException) {
            NGLog.debug("ChatMessageManager", "bad chat address $address")
            return
        }
        webSocket = client.newWebSocket(request, socketListener)
    }

    fun reconnect() {
        closeSocket()
        connect()
    }

    fun disconnect() {
        wanted = false
        retryTimer?.cancel()
        retryTimer = null
        closeSocket()
    }

    /**
     * Sends a message and keeps it in the local history, unread by [unread] recipients. False when
     * there is no connection.
     */
    fun sendMessage(data: MessageData, unread: Long): Boolean {
        val sent = send(data)
        if (sent) {
            val ucode = companyDao.getNetcallAccount()?.ucode ?: ""
            chatDBService.insertMessage(data.toChatMessageBean(ucode).apply { unReadNum = unread })
        }
        return sent
    }

    /**
     * Tells [to] (a jid) that the user read their messages [ids] (a STATUS message naming them);
     * once it went out, the messages need no receipt any more.
     */
    fun sendReadReceipt(to: String, ids: List<String>) {
        val data = MessageData(
            id = UUID.randomUUID().toString(),
            from = currentUserJid,
            to = to,
            type = MessageType.STATUS,
            date = currentDateTime,
            packetId = ids.joinToString(","),
        )
        if (send(data)) ids.forEach { chatDBService.updateMessageReply(it, true) }
    }

    private fun send(data: MessageData): Boolean {
        val socket = webSocket ?: return false
        val frame = buildJsonObject {
            put("kind", "message")
            put("data", defaultJson.encodeToJsonElement(MessageData.serializer(), data))
        }
        return socket.send(frame.toString())
    }

    /**
     * The members of group [to] (jids) as the chat server has them, or as the group record keeps
     * them when the server can't be asked.
     */
    suspend fun groupMembers(to: String): List<String> {
        val info = chatApi.queryGroupInfo(companyDao.getNetCallAddress() ?: "", mapOf("chinagroupjid" to jidOf(to, true)))
        if (info is StatusOr.Success) return info.value.members
        return database.chatGroupQueries.getChatGroupInfo(getUserName(to), companyDao.getNetcallAccount()?.ucode ?: "")
            .executeAsOneOrNull()?.group_member_list ?: emptyList()
    }

    /** The jid of a user number or a group name on this company's chat server; a jid stays as it is. */
    fun jidOf(to: String, isGroup: Boolean): String = when {
        to.contains("@") -> to
        isGroup -> "$to@conference.${companyDao.getDomain()}"
        else -> "${to.lowercase(Locale.ROOT)}_${companyDao.getNetcallAccount()?.ucode ?: ""}@${companyDao.getDomain()}"
    }

    /**
     * Sends a message of [type] to a user (their user number) or a group (its number), or to a
     * full jid, and adds the conversation to the message list under [name]. It is unread by the
     * user, or by the group's other members. [jidList] (comma-separated jids) and [remindAll] ("1")
     * mention members of a group.
     */
    suspend fun sendTo(
        to: String,
        name: String,
        isGroup: Boolean,
        type: MessageType,
        body: String,
        file: ChatFileInfoBean? = null,
        jidList: String = "",
        remindAll: String = "",
    ): Boolean {
        val ucode = companyDao.getNetcallAccount()?.ucode ?: ""
        val jid = jidOf(to, isGroup)
        val data = MessageData(
            id = UUID.randomUUID().toString(),
            from = currentUserJid,
            to = jid,
            body = body,
            type = type,
            chatType = if (isGroup) MessageChatType.GROUP_CHAT else MessageChatType.CHAT,
            date = currentDateTime,
            jidList = jidList,
            remindAll = remindAll,
            senderName = userInfoDao.getUserNickName(),
            senderNo = userInfoDao.getUserName() ?: "",
            roomName = if (isGroup) name else "",
            fileId = file?.fileId ?: "",
            fileName = file?.fileName ?: "",
            fileSize = file?.fileSize ?: "",
            fileUrl = file?.fileUrl ?: "",
        )
        val unread = if (isGroup) groupMembers(to).count { !getUserName(it).equals(userInfoDao.getUserName(), true) }.toLong() else 1L
        if (!sendMessage(data, unread)) return false
        chatDBService.insertMessageRecord(
            MessageRecordListBean(
                userName = userInfoDao.getUserName() ?: "",
                uCode = ucode,
                shortName = getUserName(jid),
                type = isGroup,
                remindName = name,
                msgType = type,
            )
        )
        return true
    }

    @Synchronized
    private fun closeSocket() {
        webSocket?.close(1000, null)
        webSocket = null
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val login = buildJsonObject {
                put("kind", "login")
                put("jid", currentUserJid)
                put("token", userInfoDao.getAccessToken() ?: "")
            }
            webSocket.send(login.toString())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                dispatch(defaultJson.parseToJsonElement(text).jsonObject)
            } catch (e: Exception) {
                NGLog.debug("ChatMessageManager", "bad frame ${e.message}")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // The server closes (a refused sign-in, a restart): the close is answered, then onClosed.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            dropped(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            NGLog.debug("ChatMessageManager", "connection failed ${t.message}")
            dropped(webSocket)
        }
    }

    private fun dispatch(frame: JsonObject) {
        when (frame["kind"]?.jsonPrimitive?.content) {
            "message" -> {
                val data = defaultJson.decodeFromJsonElement(MessageData.serializer(), frame["data"] ?: return)
                receiver.onReceiveMessageData(data)
                listeners.forEach { it.onReceiveMessageData(data) }
            }
            "presence" -> {
                val action = PresenceAction.values().firstOrNull {
                    it.name == frame["action"]?.jsonPrimitive?.content
                } ?: return
                val data = PresenceData(
                    action,
                    frame["from"]?.jsonPrimitive?.content ?: "",
                    frame["name"]?.jsonPrimitive?.content ?: ""
                )
                receiver.onReceivePresenceData(data)
                listeners.forEach { it.onReceivePresenceData(data) }
            }
            "iq" -> when (frame["action"]?.jsonPrimitive?.content) {
                "DOMAIN" -> receiver.onIQDomainReceive(
                    IQData(IQAction.LOGIN, IQDomainResponse(frame["domain"]?.jsonPrimitive?.content ?: ""))
                )
                IQAction.LOGIN.name -> {
                    receiver.onIQResultReceive(IQData(IQAction.LOGIN, IQResultResponse()))
                    listeners.forEach { it.onIQResultReceive(IQData(IQAction.LOGIN, IQResultResponse())) }
                }
            }
        }
    }

    @Synchronized
    private fun dropped(socket: WebSocket) {
        if (webSocket !== socket) return
        webSocket = null
        if (!wanted) return
        retryTimer?.cancel()
        retryTimer = Timer("chat-reconnect", true).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (wanted) connect()
                }
            }, RETRY_DELAY)
        }
    }

    companion object {
        private const val RETRY_DELAY = 5_000L
    }
}
