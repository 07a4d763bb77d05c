package com.quaneto.ui.fragment;

import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.feed.FeedUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;

import dagger.MembersInjector;

/**
 * Assigns NewsFragment's dependencies. Parameter names do not match the field names, so each
 * method defines its own mapping; for example, injectNavigator sets feedService.
 */
public final class BaseFragmentInjector implements MembersInjector<NewsFragment> {

    public static void injectStateProvider(NewsFragment instance, FeedUseCase stateProvider) {
      instance.campaignRepository = stateProvider;
    }

    /**
     * Three EventSearchTask instances go to three different fields. The types are identical, so a
     * swapped argument would still compile.
     */
    public static void injectFirstRepository(NewsFragment instance, EventSearchTask firstRepository) {
      instance.emergencyListRequest = firstRepository;
    }

    public static void injectSecondRepository(NewsFragment instance, EventSearchTask secondRepository) {
      instance.featuredRequest = secondRepository;
    }

    public static void injectNavigator(NewsFragment instance, KeyedEntityLoader navigator) {
      instance.feedService = navigator;
    }

    public static void injectThirdRepository(NewsFragment instance, EventSearchTask thirdRepository) {
      instance.newsListRequest = thirdRepository;
    }

    public static void injectLoader(NewsFragment instance, LikeSearchLoader loader) {
      instance.likeRequest = loader;
    }

    public static void injectUnlikeRequest(NewsFragment instance,
        ContentSearchLoader unlikeRequest) {
      instance.unlikeRequest = unlikeRequest;
    }

    public static void injectSettings(NewsFragment instance, UpdateModelTask settings) {
      instance.adapterConfig = settings;
    }
}
