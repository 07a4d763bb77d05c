package com.quaneto.event.api;

import com.quaneto.model.Entity;

/**
 * User profile entity extending Entity. Only name and avatar have getters, so firstName,
 * middleName, lastName, background and jobTitle cannot be read from outside.
 */
public class UserProfile extends Entity<UserProfile> {

    private String name;
    private String firstName;
    private String middleName;
    private String lastName;
    private String background;
    private String avatar;
    private String jobTitle;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
