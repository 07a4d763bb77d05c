/*
 * Serializable holder for a named group of string items, read and written through plain accessors.
 * MembershipMapper converts it to and from a Category.
 */
package com.quaneto.i.d.membership2;

import java.io.Serializable;

public class BenefitGroup implements Serializable {

    private String name;
    private String[] items;

    public void setName(String name) {
        this.name = name;
    }

    public String[] getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(String[] items) {
        this.items = items;
    }
}
