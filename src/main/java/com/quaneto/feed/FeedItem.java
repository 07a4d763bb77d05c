/*
 * Mutable holder of a feed entry's id, name, email and avatar URL, each a String that starts null
 * and is read or replaced only through its own getter and setter.
 */
package com.quaneto.feed;

public class FeedItem {

    private String id;

    private String name;

    private String email;

    private String avatarUrl;

    /**
     * Intentionally does nothing.
     */
    public void reserved(String value) {
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
