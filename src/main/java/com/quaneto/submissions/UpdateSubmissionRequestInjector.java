/*
 * Dagger members injector that writes a UserLookupApi into the package-private api field of
 * LicenseUpdater.
 */
package com.quaneto.submissions;

import com.quaneto.k.z.lookup.UserLookupApi;

import dagger.MembersInjector;

public final class UpdateSubmissionRequestInjector implements MembersInjector<LicenseUpdater> {
    public static void injectApi(LicenseUpdater instance, UserLookupApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<UserLookupApi> apiProvider;

    public UpdateSubmissionRequestInjector(javax.inject.Provider<UserLookupApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(LicenseUpdater instance) {
        // Needed before building; after its field checks, buildUseCaseSingle calls api.findByPhone
        // directly.
        injectApi(instance, apiProvider.get());
    }
}
