package com.quaneto.cache;

import com.quaneto.orm.feed.Organization;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory holder of the organizations opened in this run and of the one currently shown.
 */
public class OrganizationCache {

    private static OrganizationCache INSTANCE;

    private final Map<String, Organization> organizations = new HashMap<>();
    private String currentOrganizationId;

    private OrganizationCache() {
    }

    public static synchronized OrganizationCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OrganizationCache();
        }
        return INSTANCE;
    }

    /**
     * A null id means no organization is shown.
     */
    public synchronized void setCurrentOrganizationId(String organizationId) {
        this.currentOrganizationId = organizationId;
    }

    public synchronized void put(String organizationId, Organization organization) {
        organizations.put(organizationId, organization);
    }
}
