/*
 * A plain entity that holds a participant's name, avatar and role string, with a getter and a
 * setter for each.
 */
package com.quaneto.orm.feed;

import com.quaneto.model.Entity;

public class Participant extends Entity<Participant> {
    private static final long serialVersionUID = 1L;

    private String name;
    private String avatar;
    private String role;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRole() {
        return role;
    }

}
