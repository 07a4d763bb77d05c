package com.quaneto.i.d.organization;

import java.util.List;

/**
 * POJO for organization response from server.
 */

public class OrganizationGroup {
    /**
     * There is no setter, and the getter returns the stored list itself, not a copy.
     */
    private List<OrganizationDto> organizations;

    public List<OrganizationDto> getOrganizations() {
        return organizations;
    }
}
