/*
 * Mutable carrier for one chat message, with a getter and setter per field and no checks or
 * derived values. Fields stay at their Java defaults until set: object fields null and read false.
 */
package com.quaneto.k.messages;

import com.quaneto.model.Entity;

/**
 * A chat message as the server sends it and the chatMessages table stores it. The date is an
 * ISO-8601 string.
 */
public class Message2 extends Entity<Message2> {

    private String messageId;
    private String text;
    private String conversationId;
    /**
     * Kept as the raw string, so this class does no parsing or ordering of dates.
     */
    private String date;
    private String from;
    private String to;
    private ChatAuthor author;
    private MessageType type;
    /**
     * False on a new instance, so a message counts as unread until setRead(true) is called.
     */
    private boolean read;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatAuthor getAuthor() {
        return author;
    }

    public void setAuthor(ChatAuthor author) {
        this.author = author;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Stored by ordinal in the chatMessages table.
     */
    public enum MessageType {
        /**
         * Ordinals follow declaration order (UNKNOWN 0, USER 1, GROUP 2), so anything keyed on the
         * ordinal changes meaning if a constant is inserted or reordered; new constants belong at
         * the end.
         */
        UNKNOWN,
        USER,
        GROUP
    }
}
