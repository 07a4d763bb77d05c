/*
 * Implements PhoneNumberApi without any network calls: reads return a profile built in memory by
 * loadRecords, and writes log through the injected logger and complete at once. findRecord ignores
 * its id and returns the same profile as loadRecords. findPendingRecord returns an empty
 * UserProfile, and hasRecords always emits false.
 */
package com.quaneto.data.userprofile;

import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.logging.Logger;
import com.quaneto.model3.PhoneNumberApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

public class SampleProfileRepository implements PhoneNumberApi {

    /**
     * Tag passed with each warning this class logs.
     */
    private final static String LOG_TAG = "o";

    /**
     * Injected after construction; saveRecordWithFile, setProfileFilled and setLocation need it set
     * first.
     */
    Logger logger;

    SampleProfileRepository() {
    }

    @Override
    public Completable saveRecordWithFile(UserProfile userProfile, File file) {
        // Only logs the profile's toString; neither the profile nor the file is stored or read.
        logger.warn(LOG_TAG, "updateProfile: " + userProfile);
        return Completable.complete();
    }

    @Override
    public Single<UserProfile> loadRecords() {
        // A new profile is built on each call, so a caller that modifies it does not affect later
        // calls.
        UserProfile profile = new UserProfile();
        profile.setFirstName("First Name");
        profile.setMiddleName("Middle Name");
        profile.setLastName("Last Name");
        profile.setId("id");
        profile.setPhone("+12025555015");
        profile.setJobTitle("Programmer!");
        profile.setAvatar("http://media.tumblr.com/tumblr_lf88gg6J5d1qamm7n.jpg");
        // The profile carries exactly one organization, whose location holds a two-element
        // coordinate array.
        Organization org = new Organization();
        org.setId("orgId");
        org.setName("Sample Organization");
        org.setAbout("About Sample Organization");
        org.setBusinessInterest("Everything");
        org.setIndustry("Some Industry");
        org.setLogo("https://cdn2.iconfinder.com/data/icons/metro-ui-icon-set/512/Microsoft_New_Logo.png");
        Address2 addr = new Address2();
        addr.setId("locationId");
        addr.setStreet1("Lavra");
        addr.setCountry("Russia");
        addr.setZip("720011");
        addr.setCoordinates(new double[]{
                59.919722, 30.388611
        });
        org.setLocation(addr);
        profile.addOrganization(org);
        return Single.just(profile);
    }

    @Override
    public Completable clear() {
        // Holds no state, so there is nothing to reset.
        return Completable.complete();
    }

    @Override
    public Single<Boolean> hasRecords() {
        return Single.just(false);
    }

    @Override
    public Single<UserProfile> findRecord(String id) {
        return loadRecords();
    }

    @Override
    public Single<UserProfile> findPendingRecord(String id) {
        return Single.just(new UserProfile());
    }

    @Override
    public Completable setProfileFilled() {
        logger.warn(LOG_TAG, "setProfileFilled");
        return Completable.complete();
    }

    @Override
    public Completable setLocation(Address2 location) {
        // location must be non-null because getCoordinates is called on it directly.
        logger.warn(LOG_TAG, "setLocation: " + location.getCoordinates());
        return Completable.complete();
    }

    @Override
    public Completable importFile(File file, String cropTopLeftX, String cropTopLeftY, String cropBottomRightX, String cropBottomRightY) {
        return null;
    }
}
