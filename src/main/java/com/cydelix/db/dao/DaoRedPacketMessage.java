/*
 * Stores red packet messages in red_packet_message through an ORMLite Dao. insert adds a row,
 * select reads the first row with a given order_no, and every updateX method passes its column
 * name and value to the private update, which sets that column on each row with the order number.
 * Every database call catches SQLException and logs it, then falls back: null from select, false
 * from the updates, and nothing from insert. getInstance builds one shared instance under the
 * class lock on first call.
 */
package com.cydelix.db.dao;

import com.sellelor.common.utils.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.cydelix.TangSdkApp;
import com.cydelix.db.DatabaseManager;
import com.cydelix.db.bean.BeanRedPacketMessage;

import java.sql.SQLException;

/**
 * Red packets of the meeting over the red_packet_message table, looked up and updated by order
 * number.
 */
public class DaoRedPacketMessage {
    public static final String tag = "DaoRedPacketMessage";
    private Dao<BeanRedPacketMessage, Integer> mRedPacketDao = null;
    private static DaoRedPacketMessage instance = null;

    public static synchronized DaoRedPacketMessage getInstance() {
        if (instance == null) {
            instance = new DaoRedPacketMessage();
        }
        return instance;
    }

    /**
     * When DatabaseManager throws SQLException the error is only logged, and mRedPacketDao stays
     * null for this instance.
     */
    public DaoRedPacketMessage() {
        try {
            DatabaseManager databaseManager = new DatabaseManager(TangSdkApp.INSTANCE.getAppContext());
            mRedPacketDao = databaseManager.getRedPacketMessageDao();
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
    }

    public void insert(BeanRedPacketMessage msg) {
        try {
            mRedPacketDao.create(msg);
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
    }

    /**
     * The packet with this order number, or null when there is none.
     */
    public BeanRedPacketMessage select(String orderNo) {
        try {
            // queryForFirst gives the first matching row or null. If several rows share an order
            // number, the caller gets whichever row the database returns first.
            return mRedPacketDao.queryBuilder().where().eq("order_no", orderNo).queryForFirst();
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        return null;
    }

    public boolean updateOpenStatus(String orderNo, boolean opened) {
        return update(orderNo, "is_opened", opened);
    }

    public boolean updateReceiveStatus(String orderNo, boolean received) {
        return update(orderNo, "is_received", received);
    }

    public boolean updateFailStatus(String orderNo, boolean fail) {
        return update(orderNo, "is_fail", fail);
    }

    public boolean updateChildOrder(String orderNo, String childOrder) {
        return update(orderNo, "child_order", childOrder);
    }

    public boolean updateReceivedAmount(String orderNo, long receivedAmount) {
        return update(orderNo, "received_amount", receivedAmount);
    }

    public boolean updateQrCode(String orderNo, String qrCode) {
        return update(orderNo, "qr_code", qrCode);
    }

    /**
     * Sets one column on the rows of an order number; true when a row changed.
     */
    private boolean update(String orderNo, String column, Object value) {
        try {
            UpdateBuilder<BeanRedPacketMessage, Integer> ub = mRedPacketDao.updateBuilder();
            ub.where().eq("order_no", orderNo);
            ub.updateColumnValue(column, value);
            // update() returns the number of rows changed, so every row with this order number
            // gets the value. The result is true for one changed row or for several.
            return ub.update() >= 1;
        } catch (SQLException e) {
            LogUtil.e(tag, e.getMessage());
        }
        return false;
    }
}
