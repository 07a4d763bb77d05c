package com.quaneto.orm.feed;

import com.quaneto.model.Entity;
import com.quaneto.k.z.owner.Owner;

import java.io.Serializable;

/**
 * Une entité nommée. Composé d'un identifiant, d'un nom et d'un avatar Les
 * éléments rapides d'affichage en relation avec une entité
 */
public class NamedEntity extends Entity<NamedEntity> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Leaves id, name, avatar and type null.
     */
    public NamedEntity() {
    }

    /** Name */
    private String name;

    /** Avatar */
    private String avatar;

    /** Type of owner of this NamedEntity */
    private Owner.OwnerType type;

    /**
     * @see com.quaneto.model.Entity#getId()
     */
    @Override
    public String getId() {
        // Returns the inherited id field directly.
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the avatar
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * @return the type
     */
    public Owner.OwnerType getType() {
        // Null when no owner type was provided; this class has no setter.
        return type;
    }
}
