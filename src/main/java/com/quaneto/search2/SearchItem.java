/*
 * Serializable search hit carrying an id, a name, an address and a city, each with a plain getter
 * and setter and each null until set.
 */
package com.quaneto.search2;

import java.io.Serializable;

/**
 * Has no equals or hashCode override, so two hits compare by identity.
 */
public class SearchItem implements Serializable {
    private String id;
    private String name;
    private String address;
    private String city;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }
}
