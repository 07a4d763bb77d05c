/*
 * Implements OrganizationService over HTTP by asking the service provider for an OrganizationApi
 * proxy on each call. It maps the responses to domain types with the two injected mappers. Every
 * method returns a lazy Single, so a request is sent only when someone subscribes. The four fields
 * are assigned after construction by the members injector, and they must be set before any method
 * runs.
 */
package com.quaneto.i.d.organization;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.logging.Logger;
import com.quaneto.model.PagedList;
import com.quaneto.organization.Category;
import com.quaneto.organization.Organization;
import com.quaneto.organization.OrganizationService;
import com.quaneto.organization.OrganizationType;
import com.quaneto.orm.feed.UserProfile;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class RemoteOrganizationRepository implements OrganizationService {

    /**
     * Source of the Retrofit proxy, looked up again on every call rather than stored.
     */
    ApiServiceProvider restApi;
    /**
     * Maps TagCount records to categories.
     */
    IndustryMapper industryMapper;

    OrganizationMapper organizationMapper;
    Logger logger;

    @Override
    public Single<List<Category>> listCategories() {
        // The categories come from the data list inside the counted wrapper, and the count is
        // dropped.
        return this.restApi.getService(OrganizationApi.class)
                .getIndustries()
                .map(response -> this.industryMapper.toDomainList(response.getData()));
    }

    @Override
    public Single<List<UserProfile>> listLocations(String organizationId) {
        // Returns the organization's users from the counted wrapper without mapping them.
        return this.restApi.getService(OrganizationApi.class)
                .getOrganizationUsers(organizationId).map(response -> response.getData());
    }

    @Override
    public Single<String> fetchAbout(String organizationId) {
        // Reads the organization resource as a plain String, with no mapping.
        return this.restApi.getService(OrganizationApi.class)
                .getOrganizationName(organizationId);
    }

    /**
     * Not part of OrganizationService. GetOrganizationUseCase reaches it through a cast.
     */
    public Single<com.quaneto.orm.feed.Organization> getOrganizationProfile(String organizationId) {
        return this.restApi.getService(OrganizationApi.class)
                .getOrganizationProfile(organizationId);
    }

    @Override
    public Single<Organization> getOrganization(final String pOrganizationId) {
        // A null body from the mapper becomes a null domain value inside map.
        return this.restApi.getService(OrganizationApi.class)
            .getOrganization(pOrganizationId)
            .map(data -> this.organizationMapper.toDomain(data));
    }

    @Override
    public Single<List<Organization>> listAllOrganizations() {

        return this.restApi.getService(OrganizationApi.class)
                .getActiveOrganizations(OrganizationType.COMPANY.toString())
                .map(response -> {
                    // Only the first group is used. If the list of groups is empty, get(0) throws
                    // inside map and the Single ends with that error.
                    OrganizationGroup vOrganizationGroup = response.getGroupedOrganizations().get(0);

                    return this.organizationMapper.toDomainList(vOrganizationGroup.getOrganizations());
                });
    }

    @Override
    public Single<List<Organization>> listOrganizations(
            final String pType, final String pName, final int pSkip, final int pTake) {

        return this.restApi.getService(OrganizationApi.class)
                .searchOrganizationsByType(pType, pName, pSkip, pTake)
                .map(response -> this.organizationMapper.toDomainList(response.getData()));
    }

    @Override
    public Single<PagedList<Organization>> pageOrganizations(
            final String pNamePart,
            final int pEntityType,
            final boolean pWithParent, final int pSkip, final int pTake) {
        // The single entity type is wrapped in a list because the endpoint takes a repeated
        // parameter.
        List<Integer> entityType = new ArrayList<>();
        entityType.add(pEntityType);

        // Results are always sorted by name on the server.
        return this.restApi.getService(OrganizationApi.class)
                .searchOrganizationsFiltered(pNamePart, "name", entityType, pWithParent, pSkip, pTake)
                .map(response -> {
                    List<Organization> vOrganizations = this.organizationMapper.toDomainList(response.getData());
                    // Holds the total count reported by the server, not the page size. For
                    // example, with skip 20 and take 10 the page holds at most 10 items while
                    // vCount may be 57.
                    int vCount = response.getCount();

                    return new PagedList<>(vOrganizations, vCount);
                });
    }

}
