package com.quaneto.model.entities;

import com.quaneto.model.Entity;

/**
 * Entity with a name and a logo; only the name has a getter.
 */
public class Organization extends Entity<Organization> {
    private static final long serialVersionUID = 1L;
    private String name;
    private String logo;

    public String getName() {
        return name;
    }
}
