/*
 * Builds a FeedRepository on request. It fetches an empty and a real banner repository from their
 * providers and passes both to AppModule.provideFeedRepository, which decides what backs the feed;
 * a null result is refused.
 */
package com.quaneto.di.provider;

import com.quaneto.feed.FeedRepository;
import com.quaneto.i.d.banner.BannerRepositoryImpl;
import com.quaneto.i.d.banner.EmptyBannerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module the empty and the remote banner repository; the module picks the one to use.
 */
public final class FeedRepositoryFactory implements Factory<FeedRepository> {
    private final AppModule module;
    private final Provider<EmptyBannerRepository> emptyBannerRepositoryProvider;
    private final Provider<BannerRepositoryImpl> bannerRepositoryProvider;

    public FeedRepositoryFactory(AppModule module, Provider<EmptyBannerRepository> emptyBannerRepositoryProvider, Provider<BannerRepositoryImpl> bannerRepositoryProvider) {
        this.module = module;
        this.emptyBannerRepositoryProvider = emptyBannerRepositoryProvider;
        this.bannerRepositoryProvider = bannerRepositoryProvider;
    }

    public static FeedRepositoryFactory create(AppModule module, Provider<EmptyBannerRepository> emptyBannerRepositoryProvider, Provider<BannerRepositoryImpl> bannerRepositoryProvider) {
        return new FeedRepositoryFactory(module, emptyBannerRepositoryProvider, bannerRepositoryProvider);
    }

    /**
     * Usable with already-built repositories. checkNotNull throws NullPointerException with the
     * given message when the module returns null.
     */
    public static FeedRepository proxyProvide(AppModule module, EmptyBannerRepository emptyBannerRepository, BannerRepositoryImpl bannerRepository) {
        return Preconditions.checkNotNull(module.provideFeedRepository(emptyBannerRepository, bannerRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FeedRepository get() {
        // Both banner repositories are requested on every call, empty first, regardless of which
        // one the module returns.
        return proxyProvide(module, emptyBannerRepositoryProvider.get(), bannerRepositoryProvider.get());
    }
}
