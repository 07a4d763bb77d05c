/*
 * Holds the organization the user chose in one process-wide instance, so screens can read it
 * without passing it along. setOrganization keeps the cached id in step with the object: a null
 * organization clears the id to "". Until setOrganization is first called, getOrganizationId
 * returns null while getSelectedId and getOrganizationName return "".
 */
package com.quaneto.utils;

import com.quaneto.orm.feed.Organization;

/**
 * singleton is used for do not lose info about active organization
 */

public class ActiveOrganization {

    private Organization organization;
    private String organizationId;

    private static final ActiveOrganization instance = new ActiveOrganization();

    private ActiveOrganization() {
    }

    public static ActiveOrganization getInstance() {
        return instance;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
        // Caching the id here lets getOrganizationId answer without touching the organization
        // object.
        if (organization != null) {
            organizationId = organization.getId();
        } else {
            organizationId = "";
        }
    }

    public String getOrganizationName() {
        if (organization == null)
            return "";
        return organization.getName();
    }

    public Organization getOrganization() {
        return organization;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public boolean hasOrganization() {
        return organization != null;
    }

    /**
     * @return id of selected organization or empty string if no organization selected
     */
    public String getSelectedId() {
        if (organization == null) {
            return "";
        }
        // Reads the id field directly, while setOrganization caches the value from getId().
        return organization.id;
    }
}
