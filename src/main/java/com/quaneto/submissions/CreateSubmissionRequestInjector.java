/*
 * Dagger members injector that writes a UserLookupApi into the package-private api field of
 * LicenseService.
 */
package com.quaneto.submissions;

import com.quaneto.k.z.lookup.UserLookupApi;

import dagger.MembersInjector;

public final class CreateSubmissionRequestInjector implements MembersInjector<LicenseService> {
    public static void injectApi(LicenseService instance, UserLookupApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<UserLookupApi> apiProvider;

    public CreateSubmissionRequestInjector(javax.inject.Provider<UserLookupApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(LicenseService instance) {
        // Needed before building; once the field checks pass, buildUseCaseSingle calls
        // api.findByEmail directly.
        injectApi(instance, apiProvider.get());
    }
}
