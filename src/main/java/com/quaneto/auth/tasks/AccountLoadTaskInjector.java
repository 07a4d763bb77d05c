/*
 * Fills AccountLoadTask's package-private source field, either directly through the static setter
 * or from a stored AuthApi provider when injectMembers runs.
 */
package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;

import dagger.MembersInjector;

public final class AccountLoadTaskInjector implements MembersInjector<AccountLoadTask> {

    public static void injectSource(AccountLoadTask object, AuthApi source) {
        object.source = source;
    }

    private final javax.inject.Provider<AuthApi> sourceProvider;

    public AccountLoadTaskInjector(javax.inject.Provider<AuthApi> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public void injectMembers(AccountLoadTask instance) {
        // The provider is asked at injection time, once per injected instance.
        injectSource(instance, sourceProvider.get());
    }
}
