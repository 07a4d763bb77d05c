package com.quaneto.k.messages;

import com.quaneto.model.Entity;

/**
 * One conversation of the message list: with a member (author set) or in a community (community
 * set), its last message and how many of its messages there are and have been read.
 */
public class ConversationSummary extends Entity<ConversationSummary> {

    private ConversationType type;
    private ChatAuthor author;
    private Community community;
    private String lastMessage;
    private String lastMessageDate;
    private int read;
    private int total;

    public ConversationType getType() {
        return type;
    }

    public void setType(ConversationType type) {
        this.type = type;
    }

    public ChatAuthor getAuthor() {
        return author;
    }

    public void setAuthor(ChatAuthor author) {
        this.author = author;
    }

    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageDate() {
        return lastMessageDate;
    }

    public void setLastMessageDate(String lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Stored by ordinal in the conversations table.
     */
    public enum ConversationType {
        USER,
        GROUP,
        CHAT_BOT
    }
}
