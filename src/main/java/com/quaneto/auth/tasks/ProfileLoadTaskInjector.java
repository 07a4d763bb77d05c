/*
 * Sets ProfileLoadTask's two package-private fields that buildUseCaseSingle reads: profileStore,
 * which supplies the profile, and cacheWriter, which verifies its id.
 * ProfileLoadTaskFactory.newInstance calls the static setters directly, and injectMembers does the
 * same with values from the stored providers.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.model3.PhoneNumberApi;

import dagger.MembersInjector;

public final class ProfileLoadTaskInjector implements MembersInjector<ProfileLoadTask> {

    public static void injectProfileStore(ProfileLoadTask object, PhoneNumberApi profileStore) {
        object.profileStore = profileStore;
    }

    public static void injectCacheWriter(ProfileLoadTask object, AccountStore cacheWriter) {
        object.cacheWriter = cacheWriter;
    }

    private final javax.inject.Provider<PhoneNumberApi> profileStoreProvider;

    private final javax.inject.Provider<AccountStore> cacheWriterProvider;

    public ProfileLoadTaskInjector(javax.inject.Provider<PhoneNumberApi> profileStoreProvider, javax.inject.Provider<AccountStore> cacheWriterProvider) {
        this.profileStoreProvider = profileStoreProvider;
        this.cacheWriterProvider = cacheWriterProvider;
    }

    @Override
    public void injectMembers(ProfileLoadTask instance) {
        // The order of the two assignments does not matter, but both must be done before the
        // task's Single is built.
        injectProfileStore(instance, profileStoreProvider.get());
        injectCacheWriter(instance, cacheWriterProvider.get());
    }
}
