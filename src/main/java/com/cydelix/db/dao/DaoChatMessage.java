package com.cydelix.db.dao;

import com.sellelor.common.utils.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.cydelix.TangSdkApp;
import com.cydelix.db.DatabaseManager;
import com.cydelix.db.bean.BeanChatMessage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Meeting chat store over the chat_message table. Every query adds is_waiting_room_msg = 0, so
 * waiting-room rows (kept by DaoWaitingRoomChatMessage) stay out. A session id of "0" is the group
 * chat; a null session id means all sessions.
 */
public class DaoChatMessage {
    public static final String tag = "DaoChatMessage";
    private Dao<BeanChatMessage, Integer> mChatMessageDao = null;
    private final int MEETING_MESSAGE = 0;
    private static DaoChatMessage instance = null;

    public static synchronized DaoChatMessage getInstance() {
        if (instance == null) {
            instance = new DaoChatMessage();
        }
        return instance;
    }

    private DaoChatMessage() {
        try {
            DatabaseManager databaseManager = new DatabaseManager(TangSdkApp.INSTANCE.getAppContext());
            mChatMessageDao = databaseManager.getChatMessageDao();
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
    }

    public void insert(BeanChatMessage msg) {
        try {
            mChatMessageDao.create(msg);
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
    }

    /**
     * Marks incoming messages of one session (all sessions when null) read or unread. Returns
     * true when at least one row changed.
     */
    public boolean updateReadFlag(String sessionId, boolean isRead) {
        boolean isSucc = false;
        try {
            UpdateBuilder<BeanChatMessage, Integer> ub = mChatMessageDao.updateBuilder();
            Where<BeanChatMessage, Integer> where = ub.where();
            where.eq("is_waiting_room_msg", MEETING_MESSAGE).and().eq("is_send_msg", 0);
            if (sessionId != null) {
                where.and().eq("session_id", sessionId);
            }
            ub.updateColumnValue("status", isRead ? 1 : 0);
            isSucc = ub.update() >= 1;
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        return isSucc;
    }

    /**
     * One page of a session of a conference, oldest first: fetched newest first by id, then
     * reversed. A negative offset or a limit of 0 or less drops that clause; an offset applies
     * only together with a limit.
     */
    public List<BeanChatMessage> select(String conferenceId, String sessionId, long offset, long limit) {
        List<BeanChatMessage> chatMessages = new ArrayList<>();
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            where.eq("conference_id", conferenceId).and().eq("is_waiting_room_msg", MEETING_MESSAGE);
            if (sessionId != null) {
                where.and().eq("session_id", sessionId);
            }
            qb.orderBy("id", false);
            if (offset >= 0 && limit > 0) {
                qb.offset(offset);
            }
            if (limit > 0) {
                qb.limit(limit);
            }
            chatMessages = qb.query();
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        Collections.reverse(chatMessages);
        return chatMessages;
    }

    /**
     * Unread incoming messages of a conference in one session, or in all sessions when null.
     */
    public long getUnReadCount(String conferenceId, String sessionId) {
        long count = 0;
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            where.eq("conference_id", conferenceId)
                    .and().eq("is_send_msg", 0)
                    .and().eq("status", 0)
                    .and().eq("is_waiting_room_msg", MEETING_MESSAGE);
            if (sessionId != null) {
                where.and().eq("session_id", sessionId);
            }
            count = qb.countOf();
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        return count;
    }

    /**
     * Unread incoming private messages (every session but the group chat "0") of a conference.
     */
    public long getTotalPrivateUnReadCount(String conferenceId) {
        long count = 0;
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            where.eq("conference_id", conferenceId)
                    .and().eq("is_send_msg", 0)
                    .and().eq("status", 0)
                    .and().ne("session_id", "0")
                    .and().eq("is_waiting_room_msg", MEETING_MESSAGE);
            count = qb.countOf();
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        return count;
    }

    /**
     * Deletes a conference's messages of one session, or of all sessions when null. Returns the
     * number of rows deleted.
     */
    public int delete(String conferenceId, String session) {
        int result = 0;
        try {
            DeleteBuilder<BeanChatMessage, Integer> db = mChatMessageDao.deleteBuilder();
            Where<BeanChatMessage, Integer> where = db.where();
            where.eq("conference_id", conferenceId).and().eq("is_waiting_room_msg", MEETING_MESSAGE);
            if (session != null) {
                where.and().eq("session_id", session);
            }
            result = db.delete();
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        return result;
    }
}
