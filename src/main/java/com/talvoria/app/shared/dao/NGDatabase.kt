/*
 * Gathers one query object per table behind a single Transacter and serves as the entry point for
 * creating the database. The Schema property and invoke both hand off to helpers in the shared
 * package. invoke takes the driver together with the four row adapters, so tables with converted
 * columns can read and write their fields.
 */
package com.talvoria.app.shared.dao

import com.talvoria.app.shared.dao.shared.getSchema
import com.talvoria.app.shared.dao.shared.newInstance
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface NGDatabase : Transacter {
  val localCategoryQueries: LocalCategoryQueries

  val usersQueries: UsersQueries

  val h5DatabaseQueries: H5DatabaseQueries

  val chatMessageRecordQueries: ChatMessageRecordQueries

  val localModuleQueries: LocalModuleQueries

  val chatGroupQueries: ChatGroupQueries

  val chatMessageQueries: ChatMessageQueries

  companion object {
    /**
     * Because this is a getter, getSchema runs on every access instead of once.
     */
    public val Schema: SqlDriver.Schema
      get() = NGDatabase::class.getSchema()

    /**
     * Lets callers write NGDatabase(driver, ...) like a constructor call, passing the driver and
     * the adapters to newInstance in the same order.
     */
    public operator fun invoke(
      driver: SqlDriver,
      ChatGroupAdapter: ChatGroup.Adapter,
      ChatMessageAdapter: ChatMessage.Adapter,
      LocalCategoryAdapter: LocalCategory.Adapter,
      LocalModuleAdapter: LocalModule.Adapter
    ): NGDatabase =
        NGDatabase::class.newInstance(driver, ChatGroupAdapter, ChatMessageAdapter,
        LocalCategoryAdapter, LocalModuleAdapter)
  }
}
