/*
 * Base for serializable entities with an id, a name and an active flag that starts false; equality
 * and hashing rest on the id alone.
 */
package com.quaneto.k.owners;

import java.io.Serializable;

public abstract class NamedEntity implements Serializable {
    protected String id;
    protected String name;
    protected boolean active;

    public NamedEntity() {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Distinct objects are equal only when this id is non-null and matches the other's id, so
        // an entity without an id equals only itself.
        return (obj instanceof NamedEntity) && getId() != null && getId().equals(((NamedEntity) obj).getId());

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Needs a non-null id, since it calls hashCode on it directly; set the id before using the
        // entity as a hash key.
        return getId().hashCode();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
