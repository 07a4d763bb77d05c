/*
 * Key and value pair sent in property updates and read back from a single-property lookup.
 */
package com.quaneto.data.userprofile;

public class UserProperty {
    private String key;
    private String value;

    public UserProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
