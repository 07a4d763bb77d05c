/*
 * Organization as returned inside active-organization groups; only its id is exposed.
 */
package com.quaneto.volunteering;

public class Organization {

    private String id;

    private String name;

    public String getId() {
        return id;
    }
}
