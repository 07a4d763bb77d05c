/*
 * Declares Rx operations on a store of user profiles: marking the profile filled, setting a
 * location, saving or importing with a file, loading, finding by id or by pending id, checking for
 * records, and clearing. Writes return Completable and reads return Single.
 */
package com.quaneto.model3;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

public interface PhoneNumberApi {

    Completable setProfileFilled();

    Completable setLocation(Address2 address2);

    Completable saveRecordWithFile(UserProfile userProfile, File file);

    Completable importFile(File file,
                   String first,
                   String second,
                   String third,
                   String fourth);

    Single<UserProfile> loadRecords();

    Completable clear();

    Single<Boolean> hasRecords();

    Single<UserProfile> findRecord(String id);

    Single<UserProfile> findPendingRecord(String id);

}
