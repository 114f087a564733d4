/*
 * Opens the database the way Koin-started code opens it, and checks migration and the module sync
 * rules. The migration test writes a database by hand with the old schema and version 1 at the
 * app's default path. It then starts Koin, reads through the generated queries and finally reopens
 * the file to read its schema version. The sync rule test needs no Koin and calls the list
 * extension functions directly on built values.
 */
package com.talvoria.app.shared

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.talvoria.app.shared.api.response.RemoteCategory
import com.talvoria.app.shared.chat.data.MessageChatType
import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.app.shared.dao.ModuleType
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.service.compareCategory
import com.talvoria.app.shared.service.exactSameCategory
import com.talvoria.app.shared.service.getNewItem
import com.talvoria.app.shared.service.getRemovedItem
import com.talvoria.app.shared.service.getUpdatableItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The database as the app opens it through Koin (file, schema, migrations, adapters) and the module
 * sync rules. The sync against the app server is in AppServerJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Test stand-ins for the app's crypto and logout. */
    private object PlainAes : Aes {
        // All four operations return their input, so stored values stay in plain text and do not
        // depend on any key.
        override fun desEncrypt(input: String, password: String) = input
        override fun desDecrypt(input: String, password: String) = input
        override fun aesEncrypt(input: String, password: String) = input
        override fun aesDecrypt(input: String, password: String) = input
    }

    /**
     * Each test that needs Koin calls this itself. The migration test first builds its old
     * database file, and only then starts Koin.
     */
    private fun startKoin() {
        initKoin(PlainAes, object : SystemBehavior {
            override fun logout(callService: Boolean) {}
        }, "i6s") { androidContext(app) }
    }

    /**
     * Stops Koin after every test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun databaseMigratesFromVersion1To8() {
        // mkdirs is called because the databases directory may not exist yet in a fresh
        // Robolectric sandbox.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DEFAULT_DB_FILE_NAME).apply { parentFile?.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE H5Database (key TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY (key))")
            it.execSQL(
                "CREATE TABLE LocalModule (user_id TEXT NOT NULL, code TEXT NOT NULL, name TEXT NOT NULL, " +
                    "category TEXT NOT NULL, common_position INTEGER DEFAULT -1, badge_number INTEGER DEFAULT 0, " +
                    "icon_url TEXT DEFAULT '', right_key TEXT DEFAULT '', position INTEGER DEFAULT 0, " +
                    "type TEXT DEFAULT 'native', extra TEXT DEFAULT '', PRIMARY KEY(user_id, code))"
            )
            it.execSQL(
                "CREATE TABLE LocalCategory (user_id TEXT DEFAULT 'default', image_url TEXT DEFAULT '', " +
                    "type TEXT DEFAULT 'category_native', code TEXT DEFAULT '', position INTEGER DEFAULT 0, " +
                    "name TEXT DEFAULT '', is_show INTEGER DEFAULT TRUE, PRIMARY KEY (user_id, code))"
            )
            // Only right_key is set besides the key columns, so the other columns keep their
            // defaults. right_key is comma-separated text here.
            it.execSQL("INSERT INTO LocalModule (user_id, code, name, category, right_key) VALUES ('u1', 'MEA', '审批', 'c1', 'a,b')")
            // Sets the SQLite user_version. Opening through Koin then runs every migration from
            // version 1.
            it.version = 1
        }
        // Koin starts only after the old file is closed, so it opens and migrates that file rather
        // than a new one.
        startKoin()
        val database = get<NGDatabase>(NGDatabase::class.java)

        // executeAsOne throws unless exactly one row matches, so the migrated row must have
        // survived.
        val module = database.localModuleQueries.getModuleByCode("u1", "MEA").executeAsOne()
        // The text "a,b" is read back as a list through the column adapter.
        assertEquals(listOf("a", "b"), module.right_key)
        assertEquals(ModuleType.NATIVE, module.type)
        // Columns added by later migrations read their defaults: false and empty strings.
        assertEquals(false, module.refused)
        assertEquals("", module.module_dir)
        assertEquals("", module.module_route)
        // Tables from version 3 on, with the columns added up to version 8.
        database.chatMessageQueries.insertMessage(
            "m1", "a", "A", "group", "a_real", "u", "b", "TEXT", "hi", "1", 0, MessageChatType.GROUP_CHAT,
            null, null, null, null, true, "x"
        )
        // The chat tables did not exist in version 1. Inserting and reading a message proves that
        // the migrations created them with the later columns.
        val message = database.chatMessageQueries.selectMessageById("m1").executeAsOne()
        assertEquals("group", message.group_name)
        assertEquals("a_real", message.from_real_no)
        assertEquals(MessageChatType.GROUP_CHAT, message.message_chat_type)
        assertEquals("x", message.remind_ids)
        // A raw reopen reads user_version, which must now equal the current schema version.
        SQLiteDatabase.openDatabase(app.getDatabasePath(DEFAULT_DB_FILE_NAME).path, null, 0).use {
            assertEquals(NGDatabase.Schema.version, it.version)
        }
    }

    /**
     * Matches local categories with remote ones by code: local a and b against remote b and c.
     */
    @Test
    fun syncRulesMatchCategoriesByCode() {
        val local = listOf(category("a", "A"), category("b", "B"))
        val remote = listOf(remote("b", "B2"), remote("c", "C"))
        // a is only local, so it is removed. c is only remote, so it is new.
        assertEquals(listOf("a"), local.getRemovedItem(remote, compareCategory).map { it.code })
        assertEquals(listOf("c"), local.getNewItem(remote, compareCategory).map { it.id })
        // b exists on both sides but its name changed from B to B2, so it needs an update.
        assertEquals(listOf("b"), local.getUpdatableItem(remote, exactSameCategory).map { it.id })
        // An unchanged a is not updatable, so exactSameCategory suppresses updates when nothing
        // differs.
        assertEquals(emptyList<String>(), local.getUpdatableItem(listOf(remote("a", "A")), exactSameCategory).map { it.id })
    }

    /**
     * Fixed user u1, empty image, position 1, shown; only code and name vary.
     */
    private fun category(code: String, name: String) =
        LocalCategory("u1", "", CategoryType.NATIVE, code, 1, name, true)

    private fun remote(id: String, name: String) = RemoteCategory(id = id, name = name)
}
