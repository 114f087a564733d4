/*
 * Reads and writes chat message rows through a SQLDelight driver and turns cursor rows into
 * ChatMessage values or caller-defined results. Each read method builds a private Query subclass
 * that keeps its arguments and runs its SQL each time it is executed. The generic overload takes a
 * mapper, and the plain overload maps to the ChatMessage constructor. Live queries sit in the five
 * shared lists, and every write passes all five to notifyQueries, so listeners on any read are
 * told to reload after any insert, update or delete. A null argument switches the SQL from = to
 * IS, so a null matches NULL columns.
 */
package com.talvoria.app.shared.dao.shared

import com.talvoria.app.shared.chat.data.MessageChatType
import com.talvoria.app.shared.dao.ChatMessage
import com.talvoria.app.shared.dao.ChatMessageQueries
import com.talvoria.app.shared.dao.QueryMessageIsReplay
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Every read here returns ChatMessage columns in table order (id, msg_id, from_no, from_name,
 * group_name, account_no, to_no, msg_type, msg_content, msg_send_time, unread_num,
 * message_chat_type, file_id, file_name, file_size, file_url, from_real_no, is_reply, remind_ids),
 * so cursor indexes 0..18 are tied to that order. The mappers take from_real_no fifth and
 * group_name seventeenth, so they read indexes 16 and 4 for them.
 */
internal class ChatMessageQueriesImpl(
  private val database: NGDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ChatMessageQueries {
  /**
   * Holds the getMessage queries that have listeners. SQLDelight's Query adds itself here when its
   * first listener is attached and removes itself when the last one goes. Copy-on-write lets a
   * notification walk the list while listeners are being added or removed.
   */
  internal val getMessage: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live queryUserMessage queries, kept the same way as getMessage's list and passed to
   * notifyQueries by every write.
   */
  internal val queryUserMessage: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live selectMessageById queries; every write method notifies them, even writes keyed by a
   * different msg_id.
   */
  internal val selectMessageById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live selectMessageByAccountAndMsgId queries, notified by every write in this class.
   */
  internal val selectMessageByAccountAndMsgId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live queryMessageIsReplay queries, notified along with the full-row reads after every write.
   */
  internal val queryMessageIsReplay: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Builds the query and runs no SQL itself; the SQL runs when the returned Query is executed.
   * is_reply is stored as an integer: 1 becomes true, 0 or any other number becomes false, and
   * NULL becomes null. A NULL message_chat_type stays null and is never passed to the adapter's
   * decode.
   */
  override fun <T : Any> getMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?,
    mapper: (
      id: Long?,
      msg_id: String?,
      from_no: String?,
      from_name: String?,
      from_real_no: String?,
      account_no: String?,
      to_no: String?,
      msg_type: String?,
      msg_content: String?,
      msg_send_time: String?,
      unread_num: Long?,
      message_chat_type: MessageChatType?,
      file_id: String?,
      file_name: String?,
      file_size: String?,
      file_url: String?,
      group_name: String?,
      is_reply: Boolean?,
      remind_ids: String?
    ) -> T
  ): Query<T> = GetMessageQuery(account_no, from_no, to_no) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(16),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getString(11)?.let { database.ChatMessageAdapter.message_chat_typeAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(4),
      cursor.getLong(17)?.let { it == 1L },
      cursor.getString(18)
    )
  }

  /**
   * Passes each row's values to ChatMessage in the same order the mapper receives them, so a
   * change to either parameter list has to be matched in the other.
   */
  override fun getMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?
  ): Query<ChatMessage> = getMessage(account_no, from_no, to_no) { id, msg_id, from_no, from_name,
      from_real_no, account_no, to_no, msg_type, msg_content, msg_send_time, unread_num,
      message_chat_type, file_id, file_name, file_size, file_url, group_name, is_reply, remind_ids ->
    ChatMessage(
      id,
      msg_id,
      from_no,
      from_name,
      from_real_no,
      account_no,
      to_no,
      msg_type,
      msg_content,
      msg_send_time,
      unread_num,
      message_chat_type,
      file_id,
      file_name,
      file_size,
      file_url,
      group_name,
      is_reply,
      remind_ids
    )
  }

  /**
   * Uses the same row mapping as getMessage, but the SQL returns at most one row, the
   * conversation's highest id. A conversation with no stored rows gives an empty result.
   */
  override fun <T : Any> queryUserMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?,
    mapper: (
      id: Long?,
      msg_id: String?,
      from_no: String?,
      from_name: String?,
      from_real_no: String?,
      account_no: String?,
      to_no: String?,
      msg_type: String?,
      msg_content: String?,
      msg_send_time: String?,
      unread_num: Long?,
      message_chat_type: MessageChatType?,
      file_id: String?,
      file_name: String?,
      file_size: String?,
      file_url: String?,
      group_name: String?,
      is_reply: Boolean?,
      remind_ids: String?
    ) -> T
  ): Query<T> = QueryUserMessageQuery(account_no, from_no, to_no) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(16),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getString(11)?.let { database.ChatMessageAdapter.message_chat_typeAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(4),
      cursor.getLong(17)?.let { it == 1L },
      cursor.getString(18)
    )
  }

  /**
   * Wraps queryUserMessage's single row, if there is one, in a ChatMessage.
   */
  override fun queryUserMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?
  ): Query<ChatMessage> = queryUserMessage(account_no, from_no, to_no) {
      id, msg_id, from_no, from_name, from_real_no, account_no, to_no, msg_type, msg_content,
      msg_send_time, unread_num, message_chat_type, file_id, file_name, file_size, file_url,
      group_name, is_reply, remind_ids ->
    ChatMessage(
      id,
      msg_id,
      from_no,
      from_name,
      from_real_no,
      account_no,
      to_no,
      msg_type,
      msg_content,
      msg_send_time,
      unread_num,
      message_chat_type,
      file_id,
      file_name,
      file_size,
      file_url,
      group_name,
      is_reply,
      remind_ids
    )
  }

  /**
   * Maps the rows matched by msg_id alone. The SQL has no account or conversation filter, so a
   * msg_id stored under several accounts yields several rows.
   */
  override fun <T : Any> selectMessageById(msg_id: String?,
      mapper: (
    id: Long?,
    msg_id: String?,
    from_no: String?,
    from_name: String?,
    from_real_no: String?,
    account_no: String?,
    to_no: String?,
    msg_type: String?,
    msg_content: String?,
    msg_send_time: String?,
    unread_num: Long?,
    message_chat_type: MessageChatType?,
    file_id: String?,
    file_name: String?,
    file_size: String?,
    file_url: String?,
    group_name: String?,
    is_reply: Boolean?,
    remind_ids: String?
  ) -> T): Query<T> = SelectMessageByIdQuery(msg_id) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(16),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getString(11)?.let { database.ChatMessageAdapter.message_chat_typeAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(4),
      cursor.getLong(17)?.let { it == 1L },
      cursor.getString(18)
    )
  }

  /**
   * ChatMessage form of selectMessageById, with the same possibility of several rows per msg_id.
   */
  override fun selectMessageById(msg_id: String?): Query<ChatMessage> = selectMessageById(msg_id) {
      id, msg_id, from_no, from_name, from_real_no, account_no, to_no, msg_type, msg_content,
      msg_send_time, unread_num, message_chat_type, file_id, file_name, file_size, file_url,
      group_name, is_reply, remind_ids ->
    ChatMessage(
      id,
      msg_id,
      from_no,
      from_name,
      from_real_no,
      account_no,
      to_no,
      msg_type,
      msg_content,
      msg_send_time,
      unread_num,
      message_chat_type,
      file_id,
      file_name,
      file_size,
      file_url,
      group_name,
      is_reply,
      remind_ids
    )
  }

  /**
   * Narrows the msg_id match to one account and one conversation in either direction. The mapping
   * is the same as in the other full-row reads.
   */
  override fun <T : Any> selectMessageByAccountAndMsgId(
    msg_id: String?,
    account_no: String?,
    from_no: String?,
    to_no: String?,
    mapper: (
      id: Long?,
      msg_id: String?,
      from_no: String?,
      from_name: String?,
      from_real_no: String?,
      account_no: String?,
      to_no: String?,
      msg_type: String?,
      msg_content: String?,
      msg_send_time: String?,
      unread_num: Long?,
      message_chat_type: MessageChatType?,
      file_id: String?,
      file_name: String?,
      file_size: String?,
      file_url: String?,
      group_name: String?,
      is_reply: Boolean?,
      remind_ids: String?
    ) -> T
  ): Query<T> = SelectMessageByAccountAndMsgIdQuery(msg_id, account_no, from_no, to_no) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(16),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getString(11)?.let { database.ChatMessageAdapter.message_chat_typeAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(4),
      cursor.getLong(17)?.let { it == 1L },
      cursor.getString(18)
    )
  }

  /**
   * ChatMessage form of the account-and-conversation lookup by msg_id.
   */
  override fun selectMessageByAccountAndMsgId(
    msg_id: String?,
    account_no: String?,
    from_no: String?,
    to_no: String?
  ): Query<ChatMessage> = selectMessageByAccountAndMsgId(msg_id, account_no, from_no, to_no) {
      id, msg_id, from_no, from_name, from_real_no, account_no, to_no, msg_type, msg_content,
      msg_send_time, unread_num, message_chat_type, file_id, file_name, file_size, file_url,
      group_name, is_reply, remind_ids ->
    ChatMessage(
      id,
      msg_id,
      from_no,
      from_name,
      from_real_no,
      account_no,
      to_no,
      msg_type,
      msg_content,
      msg_send_time,
      unread_num,
      message_chat_type,
      file_id,
      file_name,
      file_size,
      file_url,
      group_name,
      is_reply,
      remind_ids
    )
  }

  /**
   * The SQL selects only is_reply, so the cursor's single column is index 0. Example: a stored 1
   * gives true, 0 gives false and NULL gives null. No matching row gives an empty result, which is
   * not the same as a row whose is_reply is NULL.
   */
  override fun <T : Any> queryMessageIsReplay(msg_id: String?, mapper: (is_reply: Boolean?) ->
      T): Query<T> = QueryMessageIsReplayQuery(msg_id) { cursor ->
    mapper(
      cursor.getLong(0)?.let { it == 1L }
    )
  }

  /**
   * Passes the QueryMessageIsReplay constructor as the mapper, so each row becomes one wrapper
   * holding is_reply.
   */
  override fun queryMessageIsReplay(msg_id: String?): Query<QueryMessageIsReplay> =
      queryMessageIsReplay(msg_id, ::QueryMessageIsReplay)

  /**
   * Adds one row. id is not in the column list, so the table supplies it, and the reads then order
   * by that id. The eighteen arguments fill eighteen placeholders in the order the INSERT names
   * its columns.
   */
  override fun insertMessage(
    msg_id: String?,
    from_no: String?,
    from_name: String?,
    group_name: String?,
    from_real_no: String?,
    account_no: String?,
    to_no: String?,
    msg_type: String?,
    msg_content: String?,
    msg_send_time: String?,
    unread_num: Long?,
    message_chat_type: MessageChatType?,
    file_id: String?,
    file_name: String?,
    file_size: String?,
    file_url: String?,
    is_reply: Boolean?,
    remind_ids: String?
  ) {
    // The fixed identifier lets the driver reuse a prepared statement, which works because this
    // SQL text never changes between calls. The last argument is the placeholder count and must
    // equal the number of question marks.
    driver.execute(-807907104, """
        |INSERT INTO ChatMessage(msg_id, from_no,from_name,group_name,from_real_no, account_no, to_no, msg_type, msg_content,
        |                        msg_send_time, unread_num, message_chat_type, file_id, file_name, file_size,file_url,is_reply,remind_ids)
        |       VALUES (?,?,?,?,?,?,?,?,
        |       ?,?,?,? ,?,?,?,?,?,?)
        """.trimMargin(), 18) {
          // Binding indexes follow this INSERT's column list, not the table order. from_real_no is
          // placeholder 5 here but cursor index 16 on reads.
          bindString(1, msg_id)
      bindString(2, from_no)
      bindString(3, from_name)
      bindString(4, group_name)
      bindString(5, from_real_no)
      bindString(6, account_no)
      bindString(7, to_no)
      bindString(8, msg_type)
      bindString(9, msg_content)
      bindString(10, msg_send_time)
      bindLong(11, unread_num)
      // The chat type is stored as text through the adapter. A null type is stored as NULL rather
      // than encoded.
      bindString(12, message_chat_type?.let { database.ChatMessageAdapter.message_chat_typeAdapter.encode(it) })
      bindString(13, file_id)
      bindString(14, file_name)
      bindString(15, file_size)
      bindString(16, file_url)
      // Booleans are written as 1 or 0, the encoding the mappers read back with it == 1L. A null
      // is written as NULL.
      bindLong(17, is_reply?.let { if (it) 1L else 0L })
      bindString(18, remind_ids)
    }
    // Flags every read query in this class as changed, not only those the new row could match.
    // Inside a transaction, TransacterImpl holds the notification until the transaction ends.
    notifyQueries(-807907104) {
      // Reads the lists through database.chatMessageQueries rather than this instance's fields, so
      // it notifies the lists of the instance that the database holds.
      database.chatMessageQueries.queryUserMessage +
              database.chatMessageQueries.getMessage +
              database.chatMessageQueries.selectMessageById +
              database.chatMessageQueries.queryMessageIsReplay +
              database.chatMessageQueries.selectMessageByAccountAndMsgId
    }
  }

  /**
   * Sets unread_num on every row whose msg_id matches, across all accounts and conversations. When
   * msg_id is null it targets the rows whose msg_id is NULL.
   */
  override fun updateUnReadCount(unread_num: Long?, msg_id: String?) {
    // A null identifier keeps this statement out of the driver's cache, because its text depends
    // on whether msg_id is null and one cached statement could not serve both forms.
    driver.execute(null, """
    |UPDATE ChatMessage SET unread_num = ?
    |WHERE msg_id ${ if (msg_id == null) "IS" else "=" } ?
    """.trimMargin(), 2) {
          bindLong(1, unread_num)
      bindString(2, msg_id)
    }
    // Notifies even when no row matched, since the row count is not checked.
    notifyQueries(750280393) {
      database.chatMessageQueries.queryUserMessage +
              database.chatMessageQueries.getMessage +
              database.chatMessageQueries.selectMessageById +
              database.chatMessageQueries.queryMessageIsReplay +
              database.chatMessageQueries.selectMessageByAccountAndMsgId
    }
  }

  /**
   * Removes one account's whole conversation between two numbers, in both directions. Example:
   * account A, from x, to y deletes the rows x→y and y→x stored under A and leaves A's rows with
   * other numbers.
   */
  override fun deleteChatMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?
  ) {
    // The second half of the OR swaps roles: from_no is compared with the to_no argument, and
    // to_no with the from_no argument. Each IS or = follows the argument bound at that
    // placeholder. With to_no null, that half reads from_no IS ? bound to null, so rows with a
    // NULL from_no match.
    driver.execute(null, "DELETE FROM ChatMessage WHERE account_no ${ if (account_no == null) "IS" else "=" } ? AND ((from_no ${ if (from_no == null) "IS" else "=" } ? AND to_no ${ if (to_no == null) "IS" else "=" } ?) OR (from_no ${ if (to_no == null) "IS" else "=" } ? AND to_no ${ if (from_no != null) "=" else "IS" } ?))", 5) {
          bindString(1, account_no)
      bindString(2, from_no)
      bindString(3, to_no)
      // Placeholders 4 and 5 bind to_no and from_no again in swapped order for the reverse
      // direction; they must stay in step with the SQL text above.
      bindString(4, to_no)
      bindString(5, from_no)
    }
    notifyQueries(-314335306) {
      database.chatMessageQueries.queryUserMessage +
              database.chatMessageQueries.getMessage +
              database.chatMessageQueries.selectMessageById +
              database.chatMessageQueries.queryMessageIsReplay +
              database.chatMessageQueries.selectMessageByAccountAndMsgId
    }
  }

  /**
   * Deletes by msg_id within one account only; copies of the same msg_id under other accounts are
   * kept.
   */
  override fun deleteChatMessageById(account_no: String?, msg_id: String?) {
    // The two forms differ in spacing, giving msg_id IS ? or msg_id=?; both are valid SQL.
    driver.execute(null, "DELETE FROM ChatMessage WHERE account_no ${ if (account_no == null) "IS" else "=" } ? AND msg_id${ if (msg_id == null) " IS " else "=" }?", 2) {
          bindString(1, account_no)
      bindString(2, msg_id)
    }
    notifyQueries(1585489064) {
      database.chatMessageQueries.queryUserMessage +
              database.chatMessageQueries.getMessage +
              database.chatMessageQueries.selectMessageById +
              database.chatMessageQueries.queryMessageIsReplay +
              database.chatMessageQueries.selectMessageByAccountAndMsgId
    }
  }

  /**
   * Sets is_reply on every row with this msg_id, written as 1, 0 or NULL to match the mappers'
   * reading.
   */
  override fun updateMessageReply(is_reply: Boolean?, msg_id: String?) {
    driver.execute(null, "UPDATE ChatMessage SET is_reply = ? WHERE msg_id ${ if (msg_id == null) "IS" else "=" } ?", 2) {
          bindLong(1, is_reply?.let { if (it) 1L else 0L })
      bindString(2, msg_id)
    }
    notifyQueries(1627995130) {
      database.chatMessageQueries.queryUserMessage +
              database.chatMessageQueries.getMessage +
              database.chatMessageQueries.selectMessageById +
              database.chatMessageQueries.queryMessageIsReplay +
              database.chatMessageQueries.selectMessageByAccountAndMsgId
    }
  }

  /**
   * Rewrites content and type together on every row with this msg_id. Other columns, file fields
   * included, keep their values.
   */
  override fun updateMessageContentAndType(
    msg_content: String?,
    msg_type: String?,
    msg_id: String?
  ) {
    // Placeholders are bound as content, then type, then msg_id, the order the SQL names them.
    driver.execute(null, "UPDATE ChatMessage SET msg_content= ? , msg_type = ? WHERE msg_id ${ if (msg_id == null) "IS" else "=" } ?", 3) {
          bindString(1, msg_content)
      bindString(2, msg_type)
      bindString(3, msg_id)
    }
    notifyQueries(-1001792536) {
      database.chatMessageQueries.queryUserMessage +
              database.chatMessageQueries.getMessage +
              database.chatMessageQueries.selectMessageById +
              database.chatMessageQueries.queryMessageIsReplay +
              database.chatMessageQueries.selectMessageByAccountAndMsgId
    }
  }

  /**
   * Keeps the getMessage arguments so that every execute, including a rerun after a notification,
   * binds the same values. As an inner class it uses the outer driver and registers in the outer
   * getMessage list.
   */
  private inner class GetMessageQuery<out T : Any>(
    public val account_no: String?,
    public val from_no: String?,
    public val to_no: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getMessage, mapper) {
    /**
     * Returns the newest 500 rows of the conversation by id, in both directions, and older rows
     * are not returned. The order is descending, so callers that want oldest-first must reverse
     * it.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT * FROM ChatMessage WHERE  account_no ${ if (account_no == null) "IS" else "=" } ? AND ((from_no ${ if (from_no == null) "IS" else "=" } ? AND to_no ${ if (to_no == null) "IS" else "=" } ?) OR (from_no ${ if (to_no == null) "IS" else "=" } ? AND to_no ${ if (from_no != null) "=" else "IS" } ?)) ORDER BY id DESC LIMIT 500", 5) {
          bindString(1, account_no)
      bindString(2, from_no)
      bindString(3, to_no)
      bindString(4, to_no)
      bindString(5, from_no)
    }

    /**
     * Names the query by its .sq file and label when the query is printed.
     */
    override fun toString(): String = "ChatMessage.sq:getMessage"
  }

  /**
   * Uses the same two-direction filter as GetMessageQuery with LIMIT 1, so it reads only the
   * conversation's highest-id row.
   */
  private inner class QueryUserMessageQuery<out T : Any>(
    public val account_no: String?,
    public val from_no: String?,
    public val to_no: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queryUserMessage, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT * FROM ChatMessage WHERE  account_no ${ if (account_no == null) "IS" else "=" } ? AND ((from_no ${ if (from_no == null) "IS" else "=" } ? AND to_no ${ if (to_no == null) "IS" else "=" } ?) OR (from_no ${ if (to_no == null) "IS" else "=" } ? AND to_no ${ if (from_no != null) "=" else "IS" } ?)) ORDER BY id DESC LIMIT 1", 5) {
          bindString(1, account_no)
      bindString(2, from_no)
      bindString(3, to_no)
      bindString(4, to_no)
      bindString(5, from_no)
    }

    override fun toString(): String = "ChatMessage.sq:queryUserMessage"
  }

  /**
   * Matches on msg_id only; a null argument selects the rows whose msg_id is NULL.
   */
  private inner class SelectMessageByIdQuery<out T : Any>(
    public val msg_id: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMessageById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT * FROM  ChatMessage WHERE  msg_id ${ if (msg_id == null) "IS" else "=" } ?", 1) {
          bindString(1, msg_id)
    }

    override fun toString(): String = "ChatMessage.sq:selectMessageById"
  }

  /**
   * Binds six placeholders: msg_id, the account, then the same two-direction conversation test as
   * the other queries, with to_no and from_no bound again in swapped order for the reverse half.
   */
  private inner class SelectMessageByAccountAndMsgIdQuery<out T : Any>(
    public val msg_id: String?,
    public val account_no: String?,
    public val from_no: String?,
    public val to_no: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMessageByAccountAndMsgId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT * FROM  ChatMessage WHERE  msg_id ${ if (msg_id == null) "IS" else "=" } ? AND account_no ${ if (account_no == null) "IS" else "=" } ? AND ((from_no ${ if (from_no == null) "IS" else "=" } ? AND to_no ${ if (to_no == null) "IS" else "=" } ?) OR (from_no ${ if (to_no == null) "IS" else "=" } ? AND to_no ${ if (from_no != null) "=" else "IS" } ?))", 6) {
          bindString(1, msg_id)
      bindString(2, account_no)
      bindString(3, from_no)
      bindString(4, to_no)
      bindString(5, to_no)
      bindString(6, from_no)
    }

    override fun toString(): String = "ChatMessage.sq:selectMessageByAccountAndMsgId"
  }

  /**
   * Reads only the is_reply column; several rows with the same msg_id give several results.
   */
  private inner class QueryMessageIsReplayQuery<out T : Any>(
    public val msg_id: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queryMessageIsReplay, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, "SELECT is_reply FROM ChatMessage WHERE msg_id ${ if (msg_id == null) "IS" else "=" } ?", 1) {
          bindString(1, msg_id)
    }

    override fun toString(): String = "ChatMessage.sq:queryMessageIsReplay"
  }
}
