/*
 * Member entity identified by id; equality and hashing by id come from NamedEntity.
 */
package com.quaneto.k.owners;

public class Member extends NamedEntity {

    public Member(String id, String name) {
        setId(id);
        setName(name);
    }

}
