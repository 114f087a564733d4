/*
 * Opens the module's SQLite file through ORMLite. It creates both tables on first open and
 * recreates them when the schema version rises, and callers reach the rows through the two cached
 * DAOs.
 */
package com.cydelix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cydelix.db.bean.BeanChatMessage;
import com.cydelix.db.bean.BeanRedPacketMessage;

import java.sql.SQLException;

/**
 * The meeting module's local database: the chat history (chat_message, shared by meeting and
 * waiting-room chat) and the red packets seen in the meeting (red_packet_message).
 */
public class DatabaseManager extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "gnet_meeting.db";
    /**
     * Raising this number makes onUpgrade drop and recreate both tables, which discards every
     * stored chat and red packet row.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<BeanChatMessage, Integer> chatMessageDao;
    private Dao<BeanRedPacketMessage, Integer> redPacketMessageDao;

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // createTableIfNotExists lets a repeat call pass over a table that is already present.
        try {
            TableUtils.createTableIfNotExists(connectionSource, BeanChatMessage.class);
            TableUtils.createTableIfNotExists(connectionSource, BeanRedPacketMessage.class);
        } catch (SQLException e) {
            // Rethrown unchecked because the override cannot declare SQLException, so a failure
            // aborts opening the database.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors from the drop, such as a table that does not exist.
            TableUtils.dropTable(connectionSource, BeanChatMessage.class, true);
            TableUtils.dropTable(connectionSource, BeanRedPacketMessage.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized so that concurrent first calls build one DAO; later calls return the cached
     * instance, and the red packet getter works the same way.
     */
    public synchronized Dao<BeanChatMessage, Integer> getChatMessageDao() throws SQLException {
        if (chatMessageDao == null) {
            chatMessageDao = getDao(BeanChatMessage.class);
        }
        return chatMessageDao;
    }

    public synchronized Dao<BeanRedPacketMessage, Integer> getRedPacketMessageDao() throws SQLException {
        if (redPacketMessageDao == null) {
            redPacketMessageDao = getDao(BeanRedPacketMessage.class);
        }
        return redPacketMessageDao;
    }
}
