/*
 * An entity with an id and a display name; it keeps the id in the parent Entity type and can be
 * serialized.
 */
package com.quaneto.utils;

import com.quaneto.model.Entity;

import java.io.Serializable;

public class NamedItem extends Entity<NamedItem> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public NamedItem(String id, String name) {
        super(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
