package com.quaneto.k.messages;

import java.io.Serializable;

/**
 * The id, name and avatar a chat shows for the other side of a conversation.
 */
public abstract class ChatProfile implements Serializable {
    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
