/*
 * Fills the package-visible authApi field of a ProfileFetchTask from the provider, which all four
 * of its fetch branches use.
 */
package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;

import dagger.MembersInjector;

public final class ProfileFetchTaskInjector implements MembersInjector<ProfileFetchTask> {
    public static void injectAuthApi(ProfileFetchTask instance,
                                     AuthApi authApi) {
        instance.authApi = authApi;
    }

    private final javax.inject.Provider<AuthApi> authApiProvider;

    public ProfileFetchTaskInjector(javax.inject.Provider<AuthApi> authApiProvider) {
        this.authApiProvider = authApiProvider;
    }

    @Override
    public void injectMembers(ProfileFetchTask instance) {
        // Asks the provider once for each task injected.
        injectAuthApi(instance, authApiProvider.get());
    }
}
