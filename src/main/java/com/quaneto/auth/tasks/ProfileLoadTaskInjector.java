package com.quaneto.auth.tasks;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.model3.PhoneNumberApi;

import e.b_2;

/**
 * Sets ProfileLoadTask's package-private fields directly; ProfileLoadTaskFactory.newInstance calls
 * both methods.
 */
public final class ProfileLoadTaskInjector implements b_2<ProfileLoadTask> {

    public static void injectProfileStore(ProfileLoadTask object, PhoneNumberApi profileStore) {
        object.profileStore = profileStore;
    }

    public static void injectCacheWriter(ProfileLoadTask object, AccountStore cacheWriter) {
        object.cacheWriter = cacheWriter;
    }

}
