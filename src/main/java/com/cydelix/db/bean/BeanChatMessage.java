/*
 * Maps one chat message to a row of chat_message for ORMLite. Each annotated field is one column,
 * and the getters and setters let the DAO from DatabaseManager fill and read the row. Flags are
 * stored as int columns, except is_red_packet, which is a boolean.
 */
package com.cydelix.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored chat message (table chat_message). session_id is "0" for group chat and the other
 * party's id for a private chat; is_send_msg is 1 for messages this user sent; status is 1 once
 * read; is_waiting_room_msg is 1 for waiting-room chat.
 */
@DatabaseTable(tableName = "chat_message")
public class BeanChatMessage {

    /**
     * The database assigns it on insert and ORMLite writes it back into this field, so a new
     * message holds 0 until it is created.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    @DatabaseField(columnName = "cid")
    private String cid;

    /**
     * Stored as text although the sender and receiver ids are longs, so a private chat's key is
     * the other party's id written as a string.
     */
    @DatabaseField(columnName = "session_id")
    private String sessionID;

    @DatabaseField(columnName = "chat_type")
    private long chatType;

    @DatabaseField(columnName = "msg_content")
    private String msgContent;

    @DatabaseField(columnName = "sender_id")
    private long senderId;

    @DatabaseField(columnName = "sender_name")
    private String senderName;

    @DatabaseField(columnName = "receiver_id")
    private long receiverId;

    @DatabaseField(columnName = "receiver_name")
    private String receiverName;

    @DatabaseField(columnName = "conference_id")
    private String conferenceId;

    /**
     * Held as an int, like status and is_waiting_room_msg, rather than as a boolean column like
     * is_red_packet.
     */
    @DatabaseField(columnName = "is_send_msg")
    private int isSendMsg;

    @DatabaseField(columnName = "status")
    private int status;

    /**
     * Time and date are kept as separate text columns, and nothing here parses or checks their
     * format.
     */
    @DatabaseField(columnName = "msg_time")
    private String msgTime;

    @DatabaseField(columnName = "msg_date")
    private String msgDate;

    /**
     * The field and column share the name local_receiver_time, unlike the camel-case fields beside
     * it, so its accessors are getLocal_receiver_time and setLocal_receiver_time.
     */
    @DatabaseField(columnName = "local_receiver_time")
    private String local_receiver_time;

    @DatabaseField(columnName = "local_sender_time")
    private String localSenderTime;

    /**
     * Paired with red_packet_order_no below, which carries the red packet's order number for such
     * a message.
     */
    @DatabaseField(columnName = "is_red_packet")
    private boolean isRedPacket;

    @DatabaseField(columnName = "red_packet_order_no")
    private String redPacketOrderNo;

    @DatabaseField(columnName = "role")
    private int role;

    @DatabaseField(columnName = "is_waiting_room_msg")
    private int isWaitingRoomMsg;

    public int getId() {
        return id;
    }

    /**
     * A new row gets its id from the database, so setting it by hand only matters for addressing
     * an existing row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public long getChatType() {
        return chatType;
    }

    public void setChatType(long chatType) {
        this.chatType = chatType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public int getIsSendMsg() {
        return isSendMsg;
    }

    public void setIsSendMsg(int isSendMsg) {
        this.isSendMsg = isSendMsg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A new message starts at 0 until it is marked read with 1.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public String getLocal_receiver_time() {
        return local_receiver_time;
    }

    public void setLocal_receiver_time(String local_receiver_time) {
        this.local_receiver_time = local_receiver_time;
    }

    public String getLocalSenderTime() {
        return localSenderTime;
    }

    public void setLocalSenderTime(String localSenderTime) {
        this.localSenderTime = localSenderTime;
    }

    public boolean isRedPacket() {
        return isRedPacket;
    }

    /**
     * The setter name drops the is prefix of the field, the usual bean form for a boolean.
     */
    public void setRedPacket(boolean redPacket) {
        isRedPacket = redPacket;
    }

    public String getRedPacketOrderNo() {
        return redPacketOrderNo;
    }

    public void setRedPacketOrderNo(String redPacketOrderNo) {
        this.redPacketOrderNo = redPacketOrderNo;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIsWaitingRoomMsg() {
        return isWaitingRoomMsg;
    }

    /**
     * Meeting chat leaves the default 0; only waiting-room messages carry 1.
     */
    public void setIsWaitingRoomMsg(int isWaitingRoomMsg) {
        this.isWaitingRoomMsg = isWaitingRoomMsg;
    }
}
