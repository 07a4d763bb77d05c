/*
 * Fills the package-visible authApi field of an AccountLookupTask with a value from the provider,
 * which buildUseCaseSingle needs for its remote calls.
 */
package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;

import dagger.MembersInjector;

public final class AccountLookupTaskInjector implements MembersInjector<AccountLookupTask> {
    public static void injectAuthApi(AccountLookupTask instance,
                                     AuthApi authApi) {
        instance.authApi = authApi;
    }

    private final javax.inject.Provider<AuthApi> authApiProvider;

    public AccountLookupTaskInjector(javax.inject.Provider<AuthApi> authApiProvider) {
        this.authApiProvider = authApiProvider;
    }

    @Override
    public void injectMembers(AccountLookupTask instance) {
        // Asks the provider once for each task injected.
        injectAuthApi(instance, authApiProvider.get());
    }
}
