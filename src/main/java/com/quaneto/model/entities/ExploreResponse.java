/*
 * Response holding a list of organizations, a flag for whether explore organizations exist, and
 * the grouping key. Only getters are exposed, so the values come from outside this class.
 */
package com.quaneto.model.entities;

import com.quaneto.model.Entity;
import com.quaneto.orm.feed.Organization;

import java.io.Serializable;
import java.util.List;

public class ExploreResponse extends Entity<ExploreResponse> implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Organization> organizations;
    private boolean exploreOrgsExist;
    private String groupedBy;

    public String getGroupedBy() {
        return groupedBy;
    }

    public List<Organization> getOrganizations() {
        return organizations;
    }

    public boolean isExploreOrgsExist() {
        return exploreOrgsExist;
    }
}
