package com.talvoria.nova.message

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.talvoria.app.shared.DEFAULT_DB_FILE_NAME
import com.talvoria.app.shared.chat.data.MessageChatType
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.chat.response.ChatFileInfoBean
import com.talvoria.app.shared.chat.response.ChatMessageBean
import com.talvoria.app.shared.chat.response.ChatUserInfoBean
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.getUserName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * One conversation of the message list: the other party (or group), its name, whether it is a
 * group, the unread count, the last change (seconds) and a remark such as "[有人@我]".
 */
data class Conversation(
    val toNo: String,
    val name: String,
    val isGroup: Boolean,
    val unread: Long,
    val updateDate: Long,
    val remark: String,
)

/**
 * Reads the chat history the chat connection stores (ChatMessage, ChatMessageRecord) for the
 * screens: the user's conversations, and the messages of one conversation. Reads go to the app
 * database file directly, with the values as query parameters.
 */
class ChatStore(private val context: Context) : KoinComponent {

    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()

    val ucode: String
        get() = companyDao.getNetcallAccount()?.ucode ?: ""

    val self: String
        get() = userInfoDao.getUserName() ?: ""

    private fun <T> read(block: (SQLiteDatabase) -> T, empty: T): T {
        val file = context.getDatabasePath(DEFAULT_DB_FILE_NAME)
        if (!file.exists()) return empty
        return try {
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use(block)
        } catch (e: Exception) {
            empty
        }
    }

    /**
     * The user's conversations, pinned first, then the most recently changed.
     */
    fun conversations(): List<Conversation> = read({ db ->
        db.rawQuery(
            "SELECT to_no, nick_name, is_group, unread_total, update_date, remark FROM ChatMessageRecord " +
                    "WHERE account_no = ? AND user_name = ? ORDER BY is_stick DESC, update_date DESC",
            arrayOf(ucode, self)
        ).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                Conversation(
                    toNo = it.getString(0) ?: "",
                    name = it.getString(1) ?: it.getString(0) ?: "",
                    isGroup = it.getInt(2) == 1,
                    unread = it.getLong(3),
                    updateDate = it.getLong(4),
                    remark = it.getString(5) ?: "",
                )
            }.toList()
        }
    }, emptyList())

    /**
     * The latest [limit] messages between the user and [peer] (a user's or group's short name),
     * oldest first.
     */
    fun messages(peer: String, limit: Int = 500): List<ChatMessageBean> = select(peer, "", limit).reversed()

    /**
     * The messages [peer] (in a group, its members) sent the user that no read receipt went back
     * for yet.
     */
    fun unreceipted(peer: String): List<ChatMessageBean> =
        select(peer, "AND is_reply = 0 AND msg_type <> ? ", -1, MessageType.SUBJECT.name)

    /**
     * The newest [limit] (-1: all) messages between the user and [peer] that also meet [and] (with
     * its values [args]). A party of a row is the local part of its jid ("user_ucode@domain",
     * "group@conference.domain/sender") or a short name.
     */
    private fun select(peer: String, and: String, limit: Int, vararg args: String): List<ChatMessageBean> = read({ db ->
        fun party(column: String) = "lower(substr($column, 1, instr($column || '@', '@') - 1)) IN (?, ?)"
        val from = party("from_no")
        val to = party("to_no")
        val peers = arrayOf(peer.lowercase(Locale.ROOT), "${peer}_$ucode".lowercase(Locale.ROOT))
        val selves = arrayOf(self.lowercase(Locale.ROOT), "${self}_$ucode".lowercase(Locale.ROOT))
        db.rawQuery(
            "SELECT * FROM ChatMessage WHERE account_no = ? AND (($from AND $to) OR ($from AND $to) OR " +
                    "(message_chat_type = ? AND ($from OR $to))) ${and}ORDER BY id DESC LIMIT ?",
            arrayOf(ucode, *peers, *selves, *selves, *peers, MessageChatType.GROUP_CHAT.type, *peers, *peers, *args, limit.toString())
        ).use { c ->
            generateSequence { if (c.moveToNext()) c else null }
                .map { it.toBean() }
                .toList()
        }
    }, emptyList())

    private fun Cursor.text(column: String): String? = getColumnIndex(column).takeIf { it >= 0 }?.let { getString(it) }

    private fun Cursor.toBean(): ChatMessageBean {
        val fileId = text("file_id")
        val fromNo = text("from_no") ?: ""
        return ChatMessageBean(
            msgId = text("msg_id") ?: "",
            fromNo = fromNo,
            accountNo = text("account_no") ?: "",
            toNo = text("to_no") ?: "",
            msgContent = text("msg_content") ?: "",
            sendTime = text("msg_send_time") ?: "",
            unReadNum = text("unread_num")?.toLongOrNull() ?: 0L,
            isMine = getUserName(fromNo).equals(self, true),
            chatFileInfoBean = fileId?.takeIf { it.isNotEmpty() }?.let {
                ChatFileInfoBean(it, text("file_name") ?: "", text("file_size") ?: "", text("file_url") ?: "")
            },
            msgType = MessageType.values().firstOrNull { it.name == text("msg_type") } ?: MessageType.UNKNOWN,
            msgChatType = MessageChatType.values().firstOrNull { it.type == text("message_chat_type") } ?: MessageChatType.CHAT,
            senderInfoBean = ChatUserInfoBean(text("from_name"), text("from_real_no"), null, text("group_name")),
            remindIds = text("remind_ids") ?: "",
        )
    }
}
