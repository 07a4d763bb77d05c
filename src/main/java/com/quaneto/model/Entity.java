/*
 * Base for serializable models identified by a string id. Equality and hashing depend only on that
 * id and the exact class, and a helper turns a Joda time into a Date.
 */
package com.quaneto.model;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public abstract class Entity<E extends Entity> implements Serializable {
  private static final long serialVersionUID = 1L;
  public String id;

  protected Entity() {
  }

  protected Entity(final String id) {
    this.id = id;
  }

  /**
   * A null model clears this id rather than keeping the old one.
   */
  public void copyIdFrom(E model) {
    this.id = model != null ? model.id : null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // Uses the exact runtime class, so two different subclasses with the same id are not equal.
    if (o == null || getClass() != o.getClass())
      return false;

    Entity entity = (Entity) o;

    return id != null ? id.equals(entity.id) : entity.id == null;
  }

  public String getId() {
    return id;
  }

  @Override
  public int hashCode() {
    // Matches equals: a null id hashes to 0, as every other null-id entity does.
    return id != null ? id.hashCode() : 0;
  }

  public void setId(String id) {
    this.id = id;
  }

  // Converts the given time to a Date in the default time zone.
  protected Date toDate(DateTime time) {
    // A null time gives a null Date.
    if (time == null) return null;
    return new LocalDateTime(time, DateTimeZone.getDefault()).toDate();
  }
}
