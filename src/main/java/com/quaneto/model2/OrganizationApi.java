package com.quaneto.model2;

import g.b.z;

public interface OrganizationApi {
    /**
     * Emits all organizations together as one array.
     */
    z<Organization[]> fetchOrganizations();
}
