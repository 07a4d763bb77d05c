package com.quaneto.organization;

import com.quaneto.model.PagedList;
import com.quaneto.orm.feed.UserProfile;

import g.b.z;

import java.util.List;

/**
 * Categories are passed as an int to pageOrganizations but as a String to listOrganizations.
 */
public interface OrganizationService {
    z<List<Category>> listCategories();

    z<Organization> getOrganization(String id);

    z<PagedList<Organization>> pageOrganizations(String query,
                                                 int category,
                                                 boolean neaby,
                                                 int offset,
                                                 int limit);

    z<List<Organization>> listOrganizations(String category,
                                            String region,
                                            int offset,
                                            int limit);

    z<List<Organization>> listAllOrganizations();

    z<String> fetchAbout(String id);

    /**
     * Answers with UserProfile entries, which LocationListRequest passes on unchanged.
     */
    z<List<UserProfile>> listLocations(String q);
}
