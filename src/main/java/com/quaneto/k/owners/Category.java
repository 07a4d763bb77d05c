/*
 * Tag entity identified by id; equality and hashing by id come from NamedEntity.
 */
package com.quaneto.k.owners;

public class Category extends NamedEntity {

    public Category(String id, String name) {
        setId(id);
        setName(name);
    }

}
