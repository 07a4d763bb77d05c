/*
 * Dagger factory for StringProvider: each get() resolves a UrlDataSource and hands it to
 * AppModule.bindStringProvider, rejecting a null result.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.remoteurl.UrlDataSource;
import com.quaneto.strings.StringProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the URL data source as the string provider.
 */
public final class StringProviderFactory implements Factory<StringProvider> {
    private final AppModule module;
    /**
     * Not resolved in the constructor; only get() calls it.
     */
    private final Provider<UrlDataSource> urlDataSourceProvider;

    public StringProviderFactory(AppModule module, Provider<UrlDataSource> urlDataSourceProvider) {
        this.module = module;
        this.urlDataSourceProvider = urlDataSourceProvider;
    }

    public static StringProviderFactory create(AppModule module, Provider<UrlDataSource> urlDataSourceProvider) {
        return new StringProviderFactory(module, urlDataSourceProvider);
    }

    public static StringProvider proxyProvide(AppModule module, UrlDataSource urlDataSource) {
        // NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.bindStringProvider(urlDataSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringProvider get() {
        // No caching: a second get() resolves the data source and calls the module again.
        return proxyProvide(module, urlDataSourceProvider.get());
    }
}
