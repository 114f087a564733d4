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
 * Waiting-room chat store over the shared chat_message table. Most queries here add
 * is_waiting_room_msg = 1 to keep ordinary chat rows out.
 */
public class DaoWaitingRoomChatMessage {
    public static final String tag = "DaoWaitingRoomChatMessage";
    private Dao<BeanChatMessage, Integer> mChatMessageDao = null;
    private final int WAITING_ROOM_MESSAGE = 1;
    private static DaoWaitingRoomChatMessage instance = null;

    /**
     * Created lazily on first call and then kept for the life of the process.
     */
    public static DaoWaitingRoomChatMessage getInstance() {
        if (instance == null) {
            instance = new DaoWaitingRoomChatMessage();
        }
        return instance;
    }

    private DaoWaitingRoomChatMessage() {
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
     * Removes every row of chat_message, including ones that are not waiting-room messages.
     */
    public void delete() {
        try {
            mChatMessageDao.queryRaw("delete from chat_message");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row whose cid matches, with no waiting-room filter. Returns null when
     * nothing matches or the query fails.
     */
    public BeanChatMessage selectByCid(String cid) {
        BeanChatMessage chatMessage = null;
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            where.eq("cid", cid);
            chatMessage = qb.queryForFirst();
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        return chatMessage;
    }

    /**
     * Sets status to 1 (read) or 0 (unread) on incoming waiting-room messages (is_send_msg = 0). A
     * null sessionId covers all of them, "0" only those with receiver_id "0", and any other value
     * one session. Returns true only if at least one row changed, and false on SQL error.
     */
    public boolean updateReadFlag(String sessionId, boolean isRead) {
        boolean isSucc = false;
        try {
            UpdateBuilder<BeanChatMessage, Integer> ub = mChatMessageDao.updateBuilder();
            if (sessionId == null) {
                //全部已读
                ub.where().eq("is_waiting_room_msg", WAITING_ROOM_MESSAGE)
                        .and().eq("is_send_msg", 0);
            } else if (sessionId.equals("0")) {
                //公聊全部已读
                ub.where().eq("is_waiting_room_msg", WAITING_ROOM_MESSAGE)
                        .and().eq("is_send_msg", 0)
                        .and().eq("receiver_id", "0");
            } else {
                ub.where().eq("is_waiting_room_msg", WAITING_ROOM_MESSAGE)
                        .and().eq("is_send_msg", 0).and().eq("session_id", sessionId);
            }
            ub.updateColumnValue("status", isRead ? 1 : 0);
            int updateCount = ub.update();
            isSucc = updateCount >= 1;
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        return isSucc;
    }

    /**
     * Fetches newest-first by id, then reverses so each page comes back oldest-first. E.g. ids
     * 1..10 with offset 0 and limit 3 fetch 10, 9, 8 and return 8, 9, 10. A negative offset or a
     * limit of 0 or less drops that clause; an offset applies only together with a limit.
     */
    public List<BeanChatMessage> select(String conferenceId, String sessionId, long offset, long limit) {
        List<BeanChatMessage> chatMessages = new ArrayList<>();
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            if (sessionId != null) {
                where.and(where.eq("session_id", sessionId), where.eq("conference_id", conferenceId)
                        , where.eq("is_waiting_room_msg", 1));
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
        // On SQL error this reverses the empty list created above, so callers never get null.
        Collections.reverse(chatMessages);
        return chatMessages;
    }

    /**
     * Same paging and ordering as the session overload, across all sessions of one conference.
     */
    public List<BeanChatMessage> select(String conferenceId, long offset, long limit) {
        List<BeanChatMessage> chatMessages = new ArrayList<>();
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            // 查询所有
            where.and(where.eq("conference_id", conferenceId)
                    , where.eq("is_waiting_room_msg", 1));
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
     * Counts unread incoming waiting-room messages in a conference. A null sessionId and "0" both
     * count across every session, not only public chat.
     */
    public long getUnReadCount(String conferenceId, String sessionId) {
        long count = 0;
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            where.and(where.eq("conference_id", conferenceId)
                    , where.eq("is_send_msg", 0)
                    , where.eq("status", 0)
                    , where.eq("is_waiting_room_msg", 1));
            if (sessionId != null && !sessionId.equals("0")) {
                where.and().eq("session_id", sessionId);
            }

            count = qb.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }



    /**
     * Private means receiver_id other than "0"; only unread incoming messages count. Returns 0 on
     * SQL error.
     */
    public long getTotalPrivateUnReadCount(String conferenceId) {
        long count = 0;
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            where.and(where.eq("conference_id", conferenceId)
                    , where.eq("is_send_msg", 0)
                    , where.eq("status", 0)
                    , where.ne("receiver_id", "0")
                    , where.eq("is_waiting_room_msg", 1));


            count = qb.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Public means receiver_id "0"; only unread incoming messages count. Returns 0 on SQL error.
     */
    public long getTotalPublicUnReadCount(String conferenceId) {
        long count = 0;
        try {
            QueryBuilder<BeanChatMessage, Integer> qb = mChatMessageDao.queryBuilder();
            Where<BeanChatMessage, Integer> where = qb.where();
            where.and(where.eq("conference_id", conferenceId)
                    , where.eq("is_send_msg", 0)
                    , where.eq("status", 0)
                    , where.eq("receiver_id", "0")
                    , where.eq("is_waiting_room_msg", 1));


            count = qb.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Deletes waiting-room rows of a conference, limited to one session when given. With a null
     * session it deletes rows whose session_id differs from 0. Returns the number of rows deleted,
     * or 0 on error.
     */
    public int delete(String conferenceId, String session) {
        int result = 0;
        try {
            DeleteBuilder<BeanChatMessage, Integer> db = mChatMessageDao.deleteBuilder();
            Where<BeanChatMessage, Integer> where = db.where();
            where.eq("conference_id", conferenceId);
            if (session != null) {
                where.and().eq("session_id", session);
            } else {
                where.and().ne("session_id", 0);
            }
            where.and().eq("is_waiting_room_msg", 1);
            result = db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
}
