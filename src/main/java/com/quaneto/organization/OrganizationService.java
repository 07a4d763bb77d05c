/*
 * Asynchronous contract for organization data: categories, one organization by id, filtered pages
 * or slices of organizations, an organization's about text, and location lookups that return user
 * profiles. Each call yields a one-shot Single.
 */
package com.quaneto.organization;

import com.quaneto.model.PagedList;
import com.quaneto.orm.feed.UserProfile;

import io.reactivex.Single;

import java.util.List;

public interface OrganizationService {
    Single<List<Category>> listCategories();

    Single<Organization> getOrganization(String id);

    /**
     * Paged search taking a numeric category and a nearby flag, unlike listOrganizations, which
     * filters by a string category and a region.
     */
    Single<PagedList<Organization>> pageOrganizations(String query,
                                                 int category,
                                                 boolean neaby,
                                                 int offset,
                                                 int limit);

    Single<List<Organization>> listOrganizations(String category,
                                            String region,
                                            int offset,
                                            int limit);

    Single<List<Organization>> listAllOrganizations();

    Single<String> fetchAbout(String id);

    Single<List<UserProfile>> listLocations(String q);
}
