package com.quaneto.auth.tasks;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.model3.PhoneNumberApi;

import e.b_2;

/**
 * buildUseCaseSingle reads all three fields; it reads photoStore only when includePhoto is set and
 * the profile has a membership.
 */
public final class ProfileSyncTaskInjector implements b_2<ProfileSyncTask> {

    public static void injectProfileStore(ProfileSyncTask object, PhoneNumberApi profileStore) {
        object.profileStore = profileStore;
    }

    public static void injectCacheWriter(ProfileSyncTask object, AccountStore cacheWriter) {
        object.cacheWriter = cacheWriter;
    }

    public static void injectPhotoStore(ProfileSyncTask object, ListTask photoStore) {
        object.photoStore = photoStore;
    }

}
