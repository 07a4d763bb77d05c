/*
 * Serializable entity describing a user or organization by id, name, code and type. All four are
 * fixed at construction, since there are no setters.
 */
package com.quaneto.k.z.owner;

import com.quaneto.model.Entity;

import java.io.Serializable;

/**
 * Owner (user or organization) data structure
 */

public class Owner extends Entity<Owner> implements Serializable {

    private String id;
    private String name;
    private String code;
    private OwnerType type;

    public Owner(String id, String name, String code, OwnerType type) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.type = type;
    }

    public enum OwnerType {
        USER, ORGANIZATION
    };

    /**
     * Overrides the Entity base's id accessor with the value given to the constructor.
     */
    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public OwnerType getType() {
        return type;
    }


}
