/*
 * Response of the active-organizations endpoint, with its list of organization groups read from
 * the "data" key.
 */
package com.quaneto.i.d.organization;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO for get list request response.
 */

public class OrganizationListResponse {
    private int count;
    /**
     * The Gson annotation maps the JSON key "data" to this field.
     */
    @SerializedName("data")
    private List<OrganizationGroup> groupedOrganizations;

    public List<OrganizationGroup> getGroupedOrganizations() {
        return this.groupedOrganizations;
    }
}
