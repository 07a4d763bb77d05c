/*
 * Entity pairing its own id with a user id, both set in the constructor.
 */
package com.quaneto.model.entities;

import com.quaneto.model.Entity;

public class UserReference extends Entity<UserReference> {
    private static final long serialVersionUID = 1L;
    private String userId;

    public UserReference(String id, String userId) {
        this.id = id;
        this.userId = userId;
    }
}
