/*
 * Defines the database's schema as SQL and builds the database object that hands out one query
 * object per group of tables. The two KClass extensions are the entry points. getSchema gives the
 * Schema object, whose create builds every table and index at the current version and whose
 * migrate brings an older file up step by step. newInstance wraps a SqlDriver and the four column
 * adapters in NGDatabaseImpl, which passes itself and the same driver to each query object. The
 * columns that migration steps append are listed last in create, in the same order, so fresh and
 * upgraded tables line up.
 */
package com.talvoria.app.shared.dao.shared

import com.talvoria.app.shared.dao.ChatGroup
import com.talvoria.app.shared.dao.ChatMessage
import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.app.shared.dao.LocalModule
import com.talvoria.app.shared.dao.NGDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * An extension on the class literal, so a caller can write NGDatabase::class.getSchema(). It
 * returns the one Schema object.
 */
internal fun KClass<NGDatabase>.getSchema(): SqlDriver.Schema = NGDatabaseImpl.Schema

/**
 * The driver and the four adapters go straight into NGDatabaseImpl's constructor in the same
 * order. Nothing is checked, created or opened here, so schema setup is left to whoever holds the
 * driver.
 */
internal fun KClass<NGDatabase>.newInstance(
  driver: SqlDriver,
  ChatGroupAdapter: ChatGroup.Adapter,
  ChatMessageAdapter: ChatMessage.Adapter,
  LocalCategoryAdapter: LocalCategory.Adapter,
  LocalModuleAdapter: LocalModule.Adapter
): NGDatabase = NGDatabaseImpl(driver, ChatGroupAdapter, ChatMessageAdapter, LocalCategoryAdapter,
    LocalModuleAdapter)

/**
 * The driver is only a constructor parameter, handed to TransacterImpl and to each query object.
 * The adapters are kept as internal properties, so code in the same module can reach them through
 * this instance.
 */
internal class NGDatabaseImpl(
    driver: SqlDriver,
    internal val ChatGroupAdapter: ChatGroup.Adapter,
    internal val ChatMessageAdapter: ChatMessage.Adapter,
    internal val LocalCategoryAdapter: LocalCategory.Adapter,
    internal val LocalModuleAdapter: LocalModule.Adapter
) : TransacterImpl(driver), NGDatabase {
  // Each query object is built eagerly, once per database instance. Each one gets this instance
  // and the same driver, so all of them share one TransacterImpl.
  public override val chatGroupQueries: ChatGroupQueriesImpl = ChatGroupQueriesImpl(this, driver)

  public override val chatMessageQueries: ChatMessageQueriesImpl =
      ChatMessageQueriesImpl(this, driver)

  public override val chatMessageRecordQueries: ChatMessageRecordQueriesImpl =
      ChatMessageRecordQueriesImpl(this, driver)

  public override val h5DatabaseQueries: H5DatabaseQueriesImpl =
      H5DatabaseQueriesImpl(this, driver)

  public override val localCategoryQueries: LocalCategoryQueriesImpl =
      LocalCategoryQueriesImpl(this, driver)

  public override val localModuleQueries: LocalModuleQueriesImpl =
      LocalModuleQueriesImpl(this, driver)

  public override val usersQueries: UsersQueriesImpl = UsersQueriesImpl(this, driver)

  // Singleton schema. version is the number the stored file should reach, create builds a blank
  // database at that shape, and migrate upgrades an existing file.
  public object Schema : SqlDriver.Schema {
    // A file already at 8 makes migrate run nothing, because every step needs oldVersion of 7 or
    // lower.
    public override val version: Int
      get() = 8

    // Writes the full current shape directly, without running any migration step. Each CREATE
    // TABLE uses IF NOT EXISTS, so a table already present is left as it is, even if its columns
    // differ.
    public override fun create(driver: SqlDriver): Unit {
      // A null identifier and 0 parameters mean the SQL runs as plain text with nothing bound.
      // H5Database holds one row per key, since key is the primary key.
      driver.execute(null,
          """
          |CREATE TABLE  IF NOT EXISTS H5Database (
          |    key TEXT NOT NULL ,
          |    value TEXT NOT NULL ,
          |    PRIMARY KEY (key)
          |)
          """.trimMargin(), 0)
      // Because user_no has COLLATE nocase, the primary key compares it without case. So 'Ab' and
      // 'ab' under the same account_no collide as duplicates.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS Users (
          |    user_no TEXT DEFAULT "" COLLATE nocase,            --账号
          |    account_no	TEXT DEFAULT "",        --帐套号
          |    user_name TEXT DEFAULT "",          --用户名
          |    user_pet_name TEXT DEFAULT "",      --昵称
          |    user_head_icon TEXT DEFAULT "",     --头像
          |    PRIMARY KEY(user_no, account_no)
          |)
          """.trimMargin(), 0)
      // There is one row per (account_no, user_name, to_no) triple. is_group and is_stick are
      // integers, so SQLite stores their FALSE defaults as 0.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ChatMessageRecord (
          |    account_no TEXT DEFAULT "" COLLATE nocase,                     --帐套号
          |    user_name TEXT DEFAULT "" ,                     --用户名称
          |    nick_name TEXT  DEFAULT "",                    --群聊的名称/或者单聊对方的昵称
          |    to_no TEXT DEFAULT "" COLLATE nocase,                          --接收方可能是群id
          |    is_group INTEGER DEFAULT FALSE,      --是否群组
          |    unread_total INTEGER DEFAULT 0,          --未读数
          |    update_date INTEGER  DEFAULT 0,         --更新时间，用于排序
          |    is_stick INTEGER DEFAULT FALSE,      --是否置顶
          |    remark TEXT  DEFAULT "",  --备注 有人@我 等额外信息
          |    PRIMARY KEY(account_no,user_name, to_no)
          |)
          """.trimMargin(), 0)
      // The key is group_id alone, with account_no outside it. The same group_id under two
      // account_no values therefore shares one row.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ChatGroup (
          |    group_id TEXT DEFAULT "",                           --群ID
          |    account_no TEXT DEFAULT "",                         --帐套号
          |    group_room_name TEXT DEFAULT "",                    --群名
          |    group_icon TEXT DEFAULT "",                         --群头像
          |    group_member_list TEXT DEFAULT "",  --存储账号的列表
          |    group_owner_id TEXT DEFAULT "",                     --群主账号
          |    PRIMARY KEY(group_id)
          |)
          """.trimMargin(), 0)
      // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. msg_id has no unique
      // constraint, so the same msg_id can be stored more than once.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS ChatMessage (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    msg_id TEXT DEFAULT "",
          |    from_no TEXT DEFAULT "" COLLATE nocase,            --发送方
          |    from_name TEXT  DEFAULT "",
          |    group_name TEXT DEFAULT "",
          |    account_no TEXT DEFAULT "",         --帐套号
          |    to_no TEXT DEFAULT "" COLLATE nocase,              --接收方可能是群id
          |    msg_type TEXT DEFAULT "0",          --消息类型
          |    msg_content TEXT DEFAULT "",        --聊天内容
          |    msg_send_time TEXT DEFAULT "",      --消息发送时间
          |    unread_num INTEGER DEFAULT 0,       --消息未读数量
          |    message_chat_type TEXT DEFAULT 'chat', -- 是否是群组
          |    file_id TEXT DEFAULT "",            --文件id
          |    file_name TEXT DEFAULT "",          --文件名
          |    file_size TEXT DEFAULT "",          --文件大小
          |    file_url TEXT DEFAULT "",
          |    from_real_no TEXT DEFAULT "",   -- 只能增加结尾
          |    is_reply  INTEGER DEFAULT TRUE,--是否发送回执
          |    remind_ids TEXT  DEFAULT ""
          |)
          """.trimMargin(), 0)
      // This table is declared before LocalCategory even though its foreign key points there.
      // SQLite does not require the referenced table to exist when the referencing table is
      // created.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS LocalModule (
          |    user_id TEXT NOT NULL,                              -- 用户id 不同用户在登录中保存的模块内容不同
          |    code TEXT NOT NULL,                                 -- 模块ID eg: MEA
          |    name TEXT NOT NULL,                                 -- 模块名字 eg: 审批任务
          |    category TEXT NOT NULL,                             -- 属于哪个模块分类 不包括常用
          |    common_position INTEGER DEFAULT -1,          -- 常用应用位置排名 默认为否(-1) 不为-1 时表示对应的常用应用的排序
          |    badge_number INTEGER DEFAULT 0,              -- 模块的角标 默认为0 不显示
          |    icon_url TEXT DEFAULT "",                           -- 模块的图标 默认取本地（Android通过反射获取对应的模块图标id） 若存在值则不取本地
          |    right_key TEXT DEFAULT "",          -- 模块的权限值 内部默认为List<String>转String
          |    position INTEGER DEFAULT 0,                  -- 模块的顺序，若为负-1则不显示在分类的启用中， 若为正则显示并
          |    type TEXT DEFAULT "native",           -- 模块的类型，type - 属于内置还是自定义表单，还是url外链，或者是 schema外链
          |    extra TEXT DEFAULT "",                              -- 模块中额外的字段，暂时展示自定义外链中的URL 网址 或者 app包名
          |    refused INTEGER DEFAULT FALSE,           -- 模块是否接受推送, 1不接受推送
          |    module_dir TEXT DEFAULT "",                         -- 模块是EXT模块 还是 React模块
          |    module_route TEXT DEFAULT "",                       -- 模块Route 暂存转给H5使用 //服务端这么返回的 要求直接返回给H5 张三要求紧急给客户验证
          |    PRIMARY KEY(user_id, code),                         -- 主键
          |    FOREIGN KEY(category) REFERENCES LocalCategory(code) ON DELETE CASCADE        -- 外键
          |)
          """.trimMargin(), 0)
      // user_id defaults to 'default' and the key is (user_id, code). Cards inserted without a
      // user therefore all fall under that single user value.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS LocalCategory (
          |    user_id TEXT DEFAULT 'default',                     -- 用户id 本地默认初始化为default
          |    image_url TEXT DEFAULT '',                          -- 卡片服务端更改的图片，若没有则为空， 取本地默认图片
          |    type TEXT DEFAULT 'category_native',    -- 卡片类型
          |    code TEXT DEFAULT '',                               -- 卡片的代码值， 后端传递，用于区别当前用户的卡片id，此处命名为code
          |    position INTEGER DEFAULT 0,                  -- 卡片在当前的排序
          |    name TEXT DEFAULT '',                               -- 卡片名称
          |    is_show INTEGER DEFAULT TRUE,            -- 是否显示卡片 0（false）和 1（true）
          |    PRIMARY KEY (user_id, code))
          """.trimMargin(), 0)
      // Every index here starts with user_id, so each one helps queries that filter on one user
      // and then on the second column.
      driver.execute(null,
          """
          |CREATE INDEX module_position_index ON LocalModule(user_id, position)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE INDEX module_category_index ON LocalModule(user_id, category)
          """.trimMargin(), 0)
      // This index covers the same columns as LocalModule's primary key.
      driver.execute(null,
          """
          |CREATE INDEX module_code_index ON LocalModule(user_id, code)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE INDEX card_user_id_position ON LocalCategory(user_id, position)
          """.trimMargin(), 0)
    }

    // Each block k runs when the upgrade crosses k, tested as oldVersion <= k and newVersion > k,
    // and the blocks run in ascending order. Example: going from 5 to 8 skips blocks 1 to 4 and
    // runs blocks 5, 6 and 7, which add is_reply, module_route, remark and remind_ids. When
    // oldVersion >= newVersion, no block runs.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
      // This block alters LocalModule, so a file at version 1 must already have that table; it is
      // not created anywhere in migrate.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null,
            """
            |ALTER TABLE LocalModule ADD COLUMN refused INTEGER DEFAULT FALSE
            """.trimMargin(), 0)
      }
      // Creates the chat tables in their version 3 shape, without the columns that later blocks
      // append. A file going from 2 to 8 gets these tables here, then blocks 4, 5 and 7 add
      // from_real_no, is_reply, remark and remind_ids. That is why this block must come before
      // those blocks.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS ChatGroup (
            |    group_id TEXT DEFAULT "",                           --群ID
            |    account_no TEXT DEFAULT "" ,                         --帐套号
            |    group_room_name TEXT DEFAULT "",                    --群名
            |    group_icon TEXT DEFAULT "",                         --群头像
            |    group_member_list TEXT DEFAULT "",  --存储账号的列表
            |    group_owner_id TEXT DEFAULT "",                     --群主账号
            |    PRIMARY KEY(group_id)
            |)
            """.trimMargin(), 0)
        // Because of IF NOT EXISTS, a ChatMessage table already present is kept unchanged, and
        // block 4 adds from_real_no to it either way.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS ChatMessage (
            |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |    msg_id TEXT DEFAULT "",
            |    from_no TEXT DEFAULT "" COLLATE nocase,            --发送方
            |    from_name TEXT  DEFAULT "",
            |    group_name TEXT DEFAULT "",
            |    account_no TEXT DEFAULT "",         --帐套号
            |    to_no TEXT DEFAULT "" COLLATE nocase,              --接收方可能是群id
            |    msg_type TEXT DEFAULT "0",          --消息类型
            |    msg_content TEXT DEFAULT "",        --聊天内容
            |    msg_send_time TEXT DEFAULT "",      --消息发送时间
            |    unread_num INTEGER DEFAULT 0,       --消息未读数量
            |    message_chat_type TEXT DEFAULT 'chat', -- 是否是群组
            |    file_id TEXT DEFAULT "",            --文件id
            |    file_name TEXT DEFAULT "",          --文件名
            |    file_size TEXT DEFAULT "",          --文件大小
            |    file_url TEXT DEFAULT ""
            |)
            """.trimMargin(), 0)
        // This version of the table has no remark column; block 7 appends it.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS ChatMessageRecord (
            |    account_no TEXT DEFAULT "",                     --帐套号
            |    user_name TEXT DEFAULT "" COLLATE nocase,                     --用户名称
            |    nick_name TEXT  DEFAULT "",                    --群聊的名称/或者单聊对方的昵称
            |    to_no TEXT DEFAULT "" COLLATE nocase,                          --接收方可能是群id
            |    is_group INTEGER DEFAULT FALSE,      --是否群组
            |    unread_total INTEGER DEFAULT 0,          --未读数
            |    update_date INTEGER  DEFAULT 0,         --更新时间，用于排序
            |    is_stick INTEGER DEFAULT FALSE,      --是否置顶
            |    PRIMARY KEY(account_no,user_name, to_no)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS Users (
            |    user_no TEXT DEFAULT "" COLLATE nocase,            --账号
            |    account_no	TEXT DEFAULT "",        --帐套号
            |    user_name TEXT DEFAULT "",          --用户名
            |    user_pet_name TEXT DEFAULT "",      --昵称
            |    user_head_icon TEXT DEFAULT "",     --头像
            |    PRIMARY KEY(user_no, account_no)
            |)
            """.trimMargin(), 0)
      }
      // ALTER TABLE ADD COLUMN appends at the end of the table. That is why create lists
      // module_dir after refused and before module_route.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null,
            """
            |ALTER TABLE LocalModule ADD COLUMN module_dir TEXT DEFAULT ""
            """.trimMargin(), 0)
      }
      // Like the other ALTER steps, this places from_real_no after file_url, the same position
      // create gives it.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null,
            """
            |ALTER TABLE ChatMessage ADD COLUMN from_real_no TEXT DEFAULT ""
            """.trimMargin(), 0)
      }
      // SQLite gives existing rows the new column's default, so messages stored before this step
      // read is_reply as 1.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null,
            """
            |ALTER TABLE ChatMessage ADD COLUMN is_reply INTEGER DEFAULT TRUE
            """.trimMargin(), 0)
      }
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null,
            """
            |ALTER TABLE LocalModule ADD COLUMN module_route TEXT DEFAULT ""
            """.trimMargin(), 0)
      }
      // The two ALTERs touch different tables, so running one does not change what the other adds.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null,
            """
            |ALTER TABLE ChatMessageRecord ADD COLUMN remark TEXT DEFAULT ""
            """.trimMargin(), 0)
        // remind_ids lands after is_reply, which was added in block 5, matching its last position
        // in create.
        driver.execute(null,
            """
            |ALTER TABLE ChatMessage ADD  COLUMN  remind_ids TEXT  DEFAULT ""
            """.trimMargin(), 0)
      }
    }
  }
}
