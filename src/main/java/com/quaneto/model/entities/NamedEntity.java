package com.quaneto.model.entities;

import com.quaneto.model.Entity;

/**
 * Entity carrying only a name, set once through the constructor and exposed by getName.
 */
public class NamedEntity extends Entity<NamedEntity> {
    private static final long serialVersionUID = 1L;
    private String name;

    public NamedEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
