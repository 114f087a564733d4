/*
 * Reads every field of the native message once, in the constructor, and keeps the results in final
 * fields. Each getter returns its stored field and never calls back into the native message.
 */
package com.tang.meetingsdk.bean;

import com.tang.meetingsdk.IChatMessage;

/**
 * A chat message copied out of the native message, which lives only for the event that carries it.
 */
public class HistoryMessage {
    private final String stamp;
    private final long senderId;
    private final String senderName;
    private final long receiverId;
    private final String receiverName;
    private final String content;

    /**
     * The native accessors are spelled Reciver, and their results go into the receiver fields. A
     * null message throws before any field is set.
     */
    public HistoryMessage(IChatMessage message) {
        this.stamp = message.Stamp();
        this.senderId = message.SenderID();
        this.senderName = message.SenderName();
        this.receiverId = message.ReciverID();
        this.receiverName = message.ReciverName();
        this.content = message.Content();
    }

    public String getStamp() {
        return stamp;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getContent() {
        return content;
    }
}
