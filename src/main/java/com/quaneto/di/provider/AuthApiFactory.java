/*
 * Builds an AuthApi on request. It pulls a stub and a remote authentication service from their
 * providers, passes both to AppModule.provideAuthApi, and insists the result is non-null.
 */
package com.quaneto.di.provider;

import com.quaneto.auth.remote.RemoteAuthService;
import com.quaneto.auth.remote.StubAuthService;
import com.quaneto.k.z.auth.AuthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module both authentication services; the module picks the one to use.
 */
public final class AuthApiFactory implements Factory<AuthApi> {
    private final AppModule module;
    private final Provider<StubAuthService> stubAuthServiceProvider;
    private final Provider<RemoteAuthService> remoteAuthServiceProvider;

    public AuthApiFactory(AppModule module, Provider<StubAuthService> stubAuthServiceProvider, Provider<RemoteAuthService> remoteAuthServiceProvider) {
        this.module = module;
        this.stubAuthServiceProvider = stubAuthServiceProvider;
        this.remoteAuthServiceProvider = remoteAuthServiceProvider;
    }

    public static AuthApiFactory create(AppModule module, Provider<StubAuthService> stubAuthServiceProvider, Provider<RemoteAuthService> remoteAuthServiceProvider) {
        return new AuthApiFactory(module, stubAuthServiceProvider, remoteAuthServiceProvider);
    }

    /**
     * Static, so a caller that already holds both services can skip the providers.
     * Preconditions.checkNotNull throws NullPointerException with the given message if the module
     * returns null.
     */
    public static AuthApi proxyProvide(AppModule module, StubAuthService stubAuthService, RemoteAuthService remoteAuthService) {
        return Preconditions.checkNotNull(module.provideAuthApi(stubAuthService, remoteAuthService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthApi get() {
        // Both providers are asked on every call, so both services may be built even though the
        // module keeps only what it picks. Any reuse between calls depends on how the providers
        // scope their objects.
        return proxyProvide(module, stubAuthServiceProvider.get(), remoteAuthServiceProvider.get());
    }
}
