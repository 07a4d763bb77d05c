/*
 * Copies one instance from each of eight providers into the matching package-visible fields of a
 * NewsFragment. injectMembers calls get() on every provider once, in declaration order, and hands
 * each value to a static setter that makes a single direct field assignment. The setters can also
 * be called on their own to fill one field. Nothing is checked or cached here, so the fragment
 * receives whatever object each provider returns.
 */
package com.quaneto.ui.fragment;

import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.feed.FeedUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns NewsFragment's dependencies.
 */
public final class BaseFragmentInjector implements MembersInjector<NewsFragment> {
    private final Provider<FeedUseCase> campaignRepositoryProvider;
    private final Provider<EventSearchTask> emergencyListRequestProvider;
    /**
     * Three providers share the type EventSearchTask, so the compiler cannot catch them being
     * swapped. Only the constructor argument order decides which one reaches emergencyListRequest,
     * featuredRequest or newsListRequest.
     */
    private final Provider<EventSearchTask> featuredRequestProvider;
    private final Provider<KeyedEntityLoader> feedServiceProvider;
    private final Provider<EventSearchTask> newsListRequestProvider;
    private final Provider<LikeSearchLoader> likeRequestProvider;
    private final Provider<ContentSearchLoader> unlikeRequestProvider;
    private final Provider<UpdateModelTask> updateModelTaskProvider;

    /**
     * Arguments must come in exactly this order. They are stored as given with no null check, so a
     * null provider fails only later, when injectMembers calls get() on it.
     */
    public BaseFragmentInjector(Provider<FeedUseCase> campaignRepositoryProvider, Provider<EventSearchTask> emergencyListRequestProvider, Provider<EventSearchTask> featuredRequestProvider, Provider<KeyedEntityLoader> feedServiceProvider, Provider<EventSearchTask> newsListRequestProvider, Provider<LikeSearchLoader> likeRequestProvider, Provider<ContentSearchLoader> unlikeRequestProvider, Provider<UpdateModelTask> updateModelTaskProvider) {
        this.campaignRepositoryProvider = campaignRepositoryProvider;
        this.emergencyListRequestProvider = emergencyListRequestProvider;
        this.featuredRequestProvider = featuredRequestProvider;
        this.feedServiceProvider = feedServiceProvider;
        this.newsListRequestProvider = newsListRequestProvider;
        this.likeRequestProvider = likeRequestProvider;
        this.unlikeRequestProvider = unlikeRequestProvider;
        this.updateModelTaskProvider = updateModelTaskProvider;
    }

    @Override
    public void injectMembers(NewsFragment instance) {
        // Each provider is asked once per call, so injecting the same fragment twice can replace
        // every field with new instances unless the providers hand back the same objects.
        injectCampaignRepository(instance, campaignRepositoryProvider.get());
        injectEmergencyListRequest(instance, emergencyListRequestProvider.get());
        injectFeaturedRequest(instance, featuredRequestProvider.get());
        injectFeedService(instance, feedServiceProvider.get());
        injectNewsListRequest(instance, newsListRequestProvider.get());
        injectLikeRequest(instance, likeRequestProvider.get());
        injectUnlikeRequest(instance, unlikeRequestProvider.get());
        injectUpdateModelTask(instance, updateModelTaskProvider.get());
    }

    /**
     * A direct field write like this needs the NewsFragment field to be non-private and the
     * fragment to live in this package.
     */
    public static void injectCampaignRepository(NewsFragment instance, FeedUseCase campaignRepository) {
      instance.campaignRepository = campaignRepository;
    }

    public static void injectEmergencyListRequest(NewsFragment instance, EventSearchTask emergencyListRequest) {
      instance.emergencyListRequest = emergencyListRequest;
    }

    public static void injectFeaturedRequest(NewsFragment instance, EventSearchTask featuredRequest) {
      instance.featuredRequest = featuredRequest;
    }

    public static void injectFeedService(NewsFragment instance, KeyedEntityLoader feedService) {
      instance.feedService = feedService;
    }

    public static void injectNewsListRequest(NewsFragment instance, EventSearchTask newsListRequest) {
      instance.newsListRequest = newsListRequest;
    }

    public static void injectLikeRequest(NewsFragment instance, LikeSearchLoader likeRequest) {
      instance.likeRequest = likeRequest;
    }

    public static void injectUnlikeRequest(NewsFragment instance,
        ContentSearchLoader unlikeRequest) {
      instance.unlikeRequest = unlikeRequest;
    }

    public static void injectUpdateModelTask(NewsFragment instance, UpdateModelTask updateModelTask) {
      instance.updateModelTask = updateModelTask;
    }
}
