/*
 * Fills ProfileFragment's eight service fields, such as the feed fetcher, the follow requests and
 * the profile use case, using the dependency-injection library's MembersInjector contract. Each
 * field has its own Provider, passed in through the constructor. injectMembers asks each Provider
 * for an object once per call and assigns it through a static helper. The helpers are public so
 * the component can also set single fields directly.
 */
package com.quaneto.ui.fragment.people;

import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.api.request2.CacheRemoveRequest;
import com.quaneto.api.request2.CacheUpdateRequest;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Works only because the target fields in ProfileFragment are package-private and this class is in
 * the same package.
 */
public final class ProfileMembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<KeyedEntityLoader> newsLoaderProvider;
    private final Provider<EventSearchTask> feedFetcherProvider;
    private final Provider<UpdateModelTask> imageLoaderProvider;
    private final Provider<CacheRemoveRequest> followClientProvider;
    private final Provider<CacheUpdateRequest> unfollowClientProvider;
    private final Provider<LikeSearchLoader> postLikeClientProvider;
    private final Provider<ContentSearchLoader> postLikeRemoteProvider;
    private final Provider<MemberProfileUseCase> profileLoaderProvider;

    /**
     * Keeps the Providers and does not call them here; objects are only requested when
     * injectMembers runs.
     */
    public ProfileMembersInjector(Provider<KeyedEntityLoader> newsLoaderProvider, Provider<EventSearchTask> feedFetcherProvider, Provider<UpdateModelTask> imageLoaderProvider, Provider<CacheRemoveRequest> followClientProvider, Provider<CacheUpdateRequest> unfollowClientProvider, Provider<LikeSearchLoader> postLikeClientProvider, Provider<ContentSearchLoader> postLikeRemoteProvider, Provider<MemberProfileUseCase> profileLoaderProvider) {
        this.newsLoaderProvider = newsLoaderProvider;
        this.feedFetcherProvider = feedFetcherProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.followClientProvider = followClientProvider;
        this.unfollowClientProvider = unfollowClientProvider;
        this.postLikeClientProvider = postLikeClientProvider;
        this.postLikeRemoteProvider = postLikeRemoteProvider;
        this.profileLoaderProvider = profileLoaderProvider;
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        injectNewsLoader(instance, newsLoaderProvider.get());
        injectFeedFetcher(instance, feedFetcherProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectFollowClient(instance, followClientProvider.get());
        injectUnfollowClient(instance, unfollowClientProvider.get());
        injectPostLikeClient(instance, postLikeClientProvider.get());
        injectPostLikeRemote(instance, postLikeRemoteProvider.get());
        injectProfileLoader(instance, profileLoaderProvider.get());
    }

    /**
     * Each static helper writes one field directly and does no checks, so a null argument leaves
     * that field null.
     */
    public static void injectNewsLoader(ProfileFragment instance, KeyedEntityLoader newsLoader) {
        instance.newsLoader = newsLoader;
    }

    public static void injectFeedFetcher(ProfileFragment instance, EventSearchTask feedFetcher) {
        instance.feedFetcher = feedFetcher;
    }

    public static void injectImageLoader(ProfileFragment instance, UpdateModelTask imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectFollowClient(ProfileFragment instance, CacheRemoveRequest followClient) {
        instance.followClient = followClient;
    }

    public static void injectUnfollowClient(ProfileFragment instance, CacheUpdateRequest unfollowClient) {
        instance.unfollowClient = unfollowClient;
    }

    public static void injectPostLikeClient(ProfileFragment instance, LikeSearchLoader postLikeClient) {
        instance.postLikeClient = postLikeClient;
    }

    public static void injectPostLikeRemote(ProfileFragment instance, ContentSearchLoader postLikeRemote) {
        instance.postLikeRemote = postLikeRemote;
    }

    public static void injectProfileLoader(ProfileFragment instance, MemberProfileUseCase profileLoader) {
        instance.profileLoader = profileLoader;
    }
}
