/*
 * A write-only holder of eight string fields, each with its own setter and with no getters.
 * Nothing in the class reads the values back, so they leave the object through serialization or
 * reflection.
 */
package com.quaneto.network.request;

import java.io.Serializable;

/**
 * The volunteer form data sent as "volunteeringDetails" with a volunteering request.
 */
public class VolunteeringData implements Serializable {

    /**
     * Each field stays null until its setter is called.
     */
    private String token;
    private String style;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String branch;
    private String avatar;

    /**
     * Every field is a String, which keeps the whole object Serializable; a new field must be
     * Serializable too.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
