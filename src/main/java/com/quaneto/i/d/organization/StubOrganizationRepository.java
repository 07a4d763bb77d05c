/*
 * Implements OrganizationService with fixed sample data in memory, so no network calls are made.
 * Each method wraps its value in a Single that is ready at once, or in an error Single. The logger
 * is injected after construction like the remote repository's dependencies, but no method here
 * reads it.
 */
package com.quaneto.i.d.organization;

import com.quaneto.logging.Logger;
import com.quaneto.model.PagedList;
import com.quaneto.organization.Category;
import com.quaneto.organization.Organization;
import com.quaneto.organization.OrganizationService;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stub implementation for OrganizationService that returns sample data.
 */
public class StubOrganizationRepository implements OrganizationService {

    /**
     * Package-private so that StubOrganizationRepositoryMembersInjector can assign it.
     */
    Logger logger;
    private static final String LOG_TAG = "n";

    /**
     * Get list of all categories.
     *
     * @return list of {@link Category}
     */
    @Override
    public Single<List<Category>> listCategories() {
        // Builds a new list on each call, so callers may change it without affecting later calls.
        List<Category> vCategoryList = new ArrayList<>();

        vCategoryList.add(new Category("First Industry", 100));

        vCategoryList.add(new Category("Second Industry", 200));


        return Single.just(vCategoryList);
    }

    @Override
    public Single<String> fetchAbout(final String pOrganizationId) {
        // Returns an empty string whatever id is passed.
        return Single.just("");
    }

    @Override
    public Single<List<UserProfile>> listLocations(String pOrganizationId) {
        // Always returns a single sample profile, whatever id is passed.
        List<UserProfile> userProfiles = new ArrayList<>();

        UserProfile userProfile = new UserProfile();
        userProfile.setId("profileId0");
        userProfile.setAvatar("https://cdn2.iconfinder.com/data/icons/metro-ui-icon-set/512/Microsoft_New_Logo.png");
        userProfile.setFirstName("firstName");
        userProfile.setMiddleName("middleName");
        userProfile.setLastName("lastName");
        userProfile.setPhone("01");
        userProfile.setEmail("profileId0@mail.example");
        userProfile.setJobTitle("jobTitle");
        userProfile.setWorkEmail("workemail@mail.example");

        userProfiles.add(userProfile);

        return Single.just(userProfiles);
    }

    @Override
    public Single<List<Organization>> listAllOrganizations() {
        // The typed emptyList keeps the element type, and callers get an immutable empty list.
        return Single.just(Collections.<Organization>emptyList());
    }

    @Override
    public Single<Organization> getOrganization(final String pOrganizationId) {
        // Echoes the requested id, so callers can check that the id flows through while the other
        // fields stay fixed.
        Organization organization = new Organization();
        organization.setId(pOrganizationId);
        organization.setName("Sample Organization");
        organization.setAbout("About Sample Organization");
        organization.setBusinessInterest("Everything");
        organization.setIndustry("Some Industry");
        organization.setLogo("https://cdn2.iconfinder.com/data/icons/metro-ui-icon-set/512/Microsoft_New_Logo.png");

        Address2 address = new Address2();
        address.setId("locationId");
        address.setStreet1("Lavra");
        address.setCountry("Russia");
        address.setZip("720011");
        // The array holds two fixed values, taken as given.
        address.setCoordinates(new double[] {59.919722, 30.388611});

        organization.setLocation(address);

        return Single.just(organization);
    }

    @Override
    public Single<PagedList<Organization>> pageOrganizations(
            final String pNamePart,
            final int pEntityType,
            final boolean pWithParent, final int pSkip, final int pTake) {
        // Subscribers get onError with UnsupportedOperationException instead of a page.
        return Single.error(new UnsupportedOperationException());
    }

    @Override
    public Single<List<Organization>> listOrganizations(String pType, String pNamePart, int pSkip, int pTake) {
        return null;
    }
}
