/*
 * Fills the package-visible authApi field of a ContactLookupTask from the provider, which the
 * task's buildUseCaseSingle needs.
 */
package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;

import dagger.MembersInjector;

public final class ContactLookupTaskInjector implements MembersInjector<ContactLookupTask> {
    public static void injectAuthApi(ContactLookupTask instance,
                                     AuthApi authApi) {
        instance.authApi = authApi;
    }

    private final javax.inject.Provider<AuthApi> authApiProvider;

    public ContactLookupTaskInjector(javax.inject.Provider<AuthApi> authApiProvider) {
        this.authApiProvider = authApiProvider;
    }

    @Override
    public void injectMembers(ContactLookupTask instance) {
        // Asks the provider once for each task injected.
        injectAuthApi(instance, authApiProvider.get());
    }
}
