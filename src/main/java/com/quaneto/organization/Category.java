/*
 * Immutable value holding a category's name in a public final field.
 */
package com.quaneto.organization;

public class Category {
    public final String name;

    public Category(String name, int index) {
        this.name = name;
    }
}
