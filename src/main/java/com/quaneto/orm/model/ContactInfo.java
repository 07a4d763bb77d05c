/*
 * Read-only holder of a person's email, first name, last name and phone, all plain strings with no
 * setters or constructor arguments.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private String email;
    private String firstName;
    private String lastName;
    private String phone;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }
}
