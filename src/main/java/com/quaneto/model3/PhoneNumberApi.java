package com.quaneto.model3;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;

import g.b.b_2;
import g.b.z;

import java.io.File;

public interface PhoneNumberApi {

    b_2 getPhoneNumber();

    b_2 saveRecord(Address2 address2);

    b_2 saveRecordWithFile(UserProfile userProfile, File file);

    /**
     * The four strings are positional and share one type, so swapped arguments still compile.
     */
    b_2 importFile(File file,
                   String first,
                   String second,
                   String third,
                   String fourth);

    z<UserProfile> loadRecords();

    b_2 clear();

    z<Boolean> hasRecords();

    z<UserProfile> findRecord(String id);

    z<UserProfile> findPendingRecord(String id);

}
