/*
 * Dagger factory for TokenRepository: each get() resolves both a LocalContentSource and a
 * RemoteContentSource and passes them to AppModule.provideTokenRepository, then rejects a null
 * result.
 */
package com.quaneto.di.provider;

import com.quaneto.i.data.content.LocalContentSource;
import com.quaneto.i.data.content.RemoteContentSource;
import com.quaneto.tokens.TokenRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module the local and the remote content source; the module picks the one to use.
 */
public final class TokenRepositoryFactory implements Factory<TokenRepository> {
    private final AppModule module;
    private final Provider<LocalContentSource> localContentSourceProvider;
    /**
     * Both providers are queried on every get(), so each content source is resolved even if the
     * module uses only one of them.
     */
    private final Provider<RemoteContentSource> remoteContentSourceProvider;

    public TokenRepositoryFactory(AppModule module, Provider<LocalContentSource> localContentSourceProvider, Provider<RemoteContentSource> remoteContentSourceProvider) {
        this.module = module;
        this.localContentSourceProvider = localContentSourceProvider;
        this.remoteContentSourceProvider = remoteContentSourceProvider;
    }

    /**
     * Static shortcut for the constructor; the provider order matches the constructor's.
     */
    public static TokenRepositoryFactory create(AppModule module, Provider<LocalContentSource> localContentSourceProvider, Provider<RemoteContentSource> remoteContentSourceProvider) {
        return new TokenRepositoryFactory(module, localContentSourceProvider, remoteContentSourceProvider);
    }

    public static TokenRepository proxyProvide(AppModule module, LocalContentSource localContentSource, RemoteContentSource remoteContentSource) {
        // NullPointerException with this message if the module returns null; no other check is
        // made on the sources or the result.
        return Preconditions.checkNotNull(module.provideTokenRepository(localContentSource, remoteContentSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TokenRepository get() {
        // Arguments are evaluated left to right, so the local source is resolved before the remote
        // one on every call.
        return proxyProvide(module, localContentSourceProvider.get(), remoteContentSourceProvider.get());
    }
}
