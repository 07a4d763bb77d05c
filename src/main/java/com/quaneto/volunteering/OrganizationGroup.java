/*
 * One group of organizations in the active-organizations response, with its grouping key.
 */
package com.quaneto.volunteering;

import java.util.List;

public class OrganizationGroup {

    private String groupedBy;

    private List<Organization> organizations;

    public List<Organization> getOrganizations() {
        return organizations;
    }
}
