/*
 * Assigns ProfileSyncTask's package-private fields, either one at a time through the static
 * setters or all together through injectMembers, which resolves one provider per field.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.model3.PhoneNumberApi;

import dagger.MembersInjector;

/**
 * buildUseCaseSingle reads all three fields; it reads offersTask only when includeOffers is set and
 * the profile has a membership.
 */
public final class ProfileSyncTaskInjector implements MembersInjector<ProfileSyncTask> {

    public static void injectProfileStore(ProfileSyncTask object, PhoneNumberApi profileStore) {
        object.profileStore = profileStore;
    }

    public static void injectCacheWriter(ProfileSyncTask object, AccountStore cacheWriter) {
        object.cacheWriter = cacheWriter;
    }

    /**
     * The same ListTask is kept across builds of one task, and buildUseCaseSingle sets its query
     * before each use.
     */
    public static void injectOffersTask(ProfileSyncTask object, ListTask offersTask) {
        object.offersTask = offersTask;
    }

    private final javax.inject.Provider<PhoneNumberApi> profileStoreProvider;

    private final javax.inject.Provider<AccountStore> cacheWriterProvider;

    private final javax.inject.Provider<ListTask> offersTaskProvider;

    public ProfileSyncTaskInjector(javax.inject.Provider<PhoneNumberApi> profileStoreProvider, javax.inject.Provider<AccountStore> cacheWriterProvider, javax.inject.Provider<ListTask> offersTaskProvider) {
        this.profileStoreProvider = profileStoreProvider;
        this.cacheWriterProvider = cacheWriterProvider;
        this.offersTaskProvider = offersTaskProvider;
    }

    @Override
    public void injectMembers(ProfileSyncTask instance) {
        injectProfileStore(instance, profileStoreProvider.get());
        injectCacheWriter(instance, cacheWriterProvider.get());
        // offersTaskProvider is resolved even if offers are never requested, so it has to supply a
        // ListTask in every case.
        injectOffersTask(instance, offersTaskProvider.get());
    }
}
