/*
 * Dagger members injector that assigns a UserLookupApi to the package-private api field of
 * LicenseCreator.
 */
package com.quaneto.submissions;

import com.quaneto.k.z.lookup.UserLookupApi;

import dagger.MembersInjector;

public final class SubmitRequestInjector implements MembersInjector<LicenseCreator> {
    public static void injectApi(LicenseCreator instance, UserLookupApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<UserLookupApi> apiProvider;

    public SubmitRequestInjector(javax.inject.Provider<UserLookupApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(LicenseCreator instance) {
        // Must run before building, since buildUseCaseSingle calls api.findByName directly.
        injectApi(instance, apiProvider.get());
    }
}
