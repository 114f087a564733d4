/*
 * Maps one red packet to a row of red_packet_message for ORMLite, read and written through the DAO
 * from DatabaseManager. The first group of fields describes the packet as sent: its sender,
 * conference, type, totals and wishing text. The three flags and the last three fields record what
 * happened when this user tried to take the packet.
 */
package com.cydelix.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One red packet seen in the meeting (table red_packet_message), keyed by its order number, with
 * this user's state of it: opened, received (with the child order, amount and QR code) or failed.
 */
@DatabaseTable(tableName = "red_packet_message")
public class BeanRedPacketMessage {

    /**
     * Database-generated row id, separate from the order number that names the packet.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * A text column, so order numbers are kept exactly as given, including any leading zeros.
     */
    @DatabaseField(columnName = "order_no")
    private String orderNo;

    @DatabaseField(columnName = "sender_id")
    private long senderId;

    @DatabaseField(columnName = "temp_user_id")
    private String tempUserId;

    @DatabaseField(columnName = "sender_name")
    private String senderName;

    /**
     * A boxed Long, unlike sender_id, so the column can hold null when no receiver is set;
     * unboxing getReceiverId() without a check throws NullPointerException.
     */
    @DatabaseField(columnName = "receiver_id")
    private Long receiverId;

    @DatabaseField(columnName = "receiver_name")
    private String receiverName;

    @DatabaseField(columnName = "create_time")
    private String createTime;

    @DatabaseField(columnName = "customer_code")
    private String customerCode;

    @DatabaseField(columnName = "conf_id")
    private String confId;

    @DatabaseField(columnName = "temp_conf_id")
    private String tempConfId;

    @DatabaseField(columnName = "conf_name")
    private String confName;

    @DatabaseField(columnName = "compere_ums_id")
    private long compereUmsId;

    @DatabaseField(columnName = "source_type")
    private int sourceType;

    @DatabaseField(columnName = "red_packet_type")
    private int redPacketType;

    /**
     * Totals are whole numbers (long and int), and this class converts no units.
     */
    @DatabaseField(columnName = "total_amount")
    private long totalAmount;

    @DatabaseField(columnName = "total_num")
    private int totalNum;

    @DatabaseField(columnName = "wishing")
    private String wishing;

    /**
     * The three state flags default to false, so a packet just stored counts as neither opened,
     * received nor failed.
     */
    @DatabaseField(columnName = "is_opened")
    private boolean isOpened;

    @DatabaseField(columnName = "is_received")
    private boolean isReceived;

    @DatabaseField(columnName = "is_fail")
    private boolean isFail;

    /**
     * childOrder, receivedAmount and qrCode stay null or 0 until they are set through their
     * setters.
     */
    @DatabaseField(columnName = "child_order")
    private String childOrder;

    /**
     * A long like total_amount; nothing here checks that it stays within the total.
     */
    @DatabaseField(columnName = "received_amount")
    private long receivedAmount;

    @DatabaseField(columnName = "qr_code")
    private String qrCode;

    public int getId() {
        return id;
    }

    /**
     * The id is normally left to the database; set it only to address an existing row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getTempUserId() {
        return tempUserId;
    }

    public void setTempUserId(String tempUserId) {
        this.tempUserId = tempUserId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    /**
     * Passing null clears the receiver column.
     */
    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getTempConfId() {
        return tempConfId;
    }

    public void setTempConfId(String tempConfId) {
        this.tempConfId = tempConfId;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public long getCompereUmsId() {
        return compereUmsId;
    }

    public void setCompereUmsId(long compereUmsId) {
        this.compereUmsId = compereUmsId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getWishing() {
        return wishing;
    }

    public void setWishing(String wishing) {
        this.wishing = wishing;
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Boolean setters drop the is prefix of their fields, for example setOpened for isOpened.
     */
    public void setOpened(boolean opened) {
        this.isOpened = opened;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        this.isReceived = received;
    }

    public boolean isFail() {
        return isFail;
    }

    public void setFail(boolean fail) {
        this.isFail = fail;
    }

    public String getChildOrder() {
        return childOrder;
    }

    public void setChildOrder(String childOrder) {
        this.childOrder = childOrder;
    }

    public long getReceivedAmount() {
        return receivedAmount;
    }

    /**
     * Stores the long as given, with no rounding or conversion.
     */
    public void setReceivedAmount(long receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public String getQrCode() {
        return qrCode;
    }

    /**
     * The QR code is stored as text, in whatever form the caller passes.
     */
    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
