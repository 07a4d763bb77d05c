/*
 * Serializable triple of a display label, a value and a contact kind, built by ContactInfo and
 * read back through getters; no shown code changes it after construction.
 */
package com.quaneto.contact;

import java.io.Serializable;

public class ContactDetail implements Serializable {

    private String label;
    private String value;
    private ContactType type;

    public ContactDetail(String label, String value, ContactType type) {
        this.label = label;
        this.value = value;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public ContactType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Kind of a contact entry; ContactInfo's constructor tags its three entries PHONE, FAX and
     * EMAIL.
     */
    public enum ContactType {
        PHONE,
        EMAIL,
        LINK,
        FAX
    }
}
