/*
 * Base for classes that compute resource values from an enum once, in the constructor, and later
 * return them by field name through reflection.
 */
package com.quaneto.descriptor;

import java.lang.reflect.Field;

public abstract class FieldBinder<T> {
    public FieldBinder(T entityType) {
        // Runs before subclass field initializers, so an initialized subclass field would
        // overwrite what bind set.
        bind(entityType);
    }

    protected abstract void bind(T entityType);

    // Reads the declared field of this instance whose name matches the key, ignoring case.
    public <V> V readField(FieldKey fieldKey) {
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.getName().equalsIgnoreCase(fieldKey.getField())) {
                try {
                    if (!field.isAccessible()) field.setAccessible(true);
                    // Int fields come back boxed as Integer; the unchecked cast fails only at the
                    // caller's assignment if V does not match.
                    return (V) field.get(this);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
