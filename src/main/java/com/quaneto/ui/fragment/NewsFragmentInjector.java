/*
 * Static setters for the eight injected fields of NewsFragment, each a plain assignment into a
 * package-private field; the private constructor keeps the class from being instantiated, so every
 * use is a static call.
 */
package com.quaneto.ui.fragment;

import com.quaneto.feed.FeedUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.query.entity.KeyedEntityLoader;

/**
 * Sets the package-private injected fields of NewsFragment; one setter per field.
 */
public final class NewsFragmentInjector {
  private NewsFragmentInjector() {
  }

  /**
   * The three list requests share the EventSearchTask type, so each needs its own setter to reach
   * the right field.
   */
  public static void injectNewsListRequest(NewsFragment instance, EventSearchTask newsListRequest) {
    instance.newsListRequest = newsListRequest;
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

  /**
   * Like and unlike use different loader types, LikeSearchLoader and ContentSearchLoader.
   */
  public static void injectLikeRequest(NewsFragment instance, LikeSearchLoader likeRequest) {
    instance.likeRequest = likeRequest;
  }

  public static void injectUnlikeRequest(NewsFragment instance, ContentSearchLoader unlikeRequest) {
    instance.unlikeRequest = unlikeRequest;
  }

  public static void injectUpdateModelTask(NewsFragment instance, UpdateModelTask updateModelTask) {
    instance.updateModelTask = updateModelTask;
  }

  /**
   * A null argument is stored as is; no setter checks its input.
   */
  public static void injectCampaignRepository(NewsFragment instance, FeedUseCase campaignRepository) {
    instance.campaignRepository = campaignRepository;
  }
}
